// Stand-in for the Bukkit API's PlayerInventory (the real one is the server's): 36 slots, the first 9 the hotbar, the first of them in hand.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(null, 36, "container.inventory");
    }

    /**
     * Always slot 0; Bukkit's follows the held slot.
     */
    public ItemStack getItemInHand() {
        return getItem(0);
    }

}
