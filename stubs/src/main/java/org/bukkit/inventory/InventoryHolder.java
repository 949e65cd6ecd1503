// Stand-in for the Bukkit API's InventoryHolder (the real one ships with the server).
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
