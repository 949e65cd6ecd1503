// Stand-in for the Bukkit API's InventoryView (the real one is the server's): what a player has open.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {

    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return top == null ? "container.crafting" : top.getTitle();
    }
}
