// Stand-in for the Bukkit API's SkullMeta (the real one ships with the server): a head's owner.
package org.bukkit.inventory.meta;

import java.util.Objects;

public class SkullMeta extends ItemMeta {

    private String owner;

    public String getOwner() {
        return owner;
    }

    /**
     * Always true; Bukkit rejects names over 16.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(owner, ((SkullMeta) obj).owner);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hashCode(owner);
    }
}
