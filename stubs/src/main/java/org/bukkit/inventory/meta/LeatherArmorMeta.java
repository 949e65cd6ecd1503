// Stand-in for the Bukkit API's LeatherArmorMeta (the real one ships with the server): the armour's dye.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

    private Color color;

    /**
     * Null unset; Bukkit returns a default colour.
     */
    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(color, ((LeatherArmorMeta) obj).color);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hashCode(color);
    }
}
