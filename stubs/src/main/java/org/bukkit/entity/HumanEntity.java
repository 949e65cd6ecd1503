// Stand-in for the Bukkit API's HumanEntity (the real one is the server's): name, game mode, inventories.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {

    private final String name;
    private final PlayerInventory inventory;
    private GameMode gameMode = GameMode.SURVIVAL;

    public HumanEntity(String name, UUID uniqueId) {
        super(uniqueId);
        this.name = name;
        this.inventory = new PlayerInventory();
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Unlike the server, this stub fires no InventoryOpenEvent, so it never returns null for a
     * cancelled open.
     */
    public InventoryView openInventory(Inventory top) {
        return new InventoryView(top, this);
    }

}
