// Stand-in for the Bukkit API's PlayerInventory (the real one is the server's): 36 slots, the first 9 the hotbar.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {

    private final HumanEntity owner;
    private int heldItemSlot;

    public PlayerInventory(HumanEntity owner) {
        super(null, 36, "container.inventory");
        this.owner = owner;
    }

    @Override
    public InventoryHolder getHolder() {
        return null;
    }

    public HumanEntity getOwner() {
        return owner;
    }

    public ItemStack getItemInHand() {
        return getItem(heldItemSlot);
    }

    public void setItemInHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8)
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        heldItemSlot = slot;
    }
}
