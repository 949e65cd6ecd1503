// Stand-in for the Bukkit API's PlayerInteractEvent (the real one ships with the server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final Action action;
    private final ItemStack item;

    public Action getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }

    public PlayerInteractEvent(Player player, Action action, ItemStack item) {
        super(player);
        this.action = action;
        this.item = item;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * A plain flag here; Bukkit's version turns cancelling into denying both item and block use.
     */
    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
