/*
 * A cancellable Bukkit event holding a replaceable player, with one static HandlerList shared by
 * getHandlers and getHandlerList.
 */
package com.lanrarix.twisthub.scoreboard.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AssembleBoardDestroyEvent extends Event implements Cancellable {

    public static HandlerList handlerList;
    private static int[] flags;
    private Player player;
    /**
     * This initializer runs per instance, after the static block below has filled flags. Every
     * event therefore starts with cancelled false.
     */
    private boolean cancelled = AssembleBoardDestroyEvent.flags[0] != 0;

    static {AssembleBoardDestroyEvent.initFlags();
        AssembleBoardDestroyEvent.handlerList = new HandlerList();
    }

    private static void initFlags() {
        AssembleBoardDestroyEvent.flags = new int[1];
        AssembleBoardDestroyEvent.flags[0] = 0;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public Player getPlayer() {
        return this.player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public AssembleBoardDestroyEvent(Player player) {
        this.player = player;
    }

    public static HandlerList getHandlerList() {
        return AssembleBoardDestroyEvent.handlerList;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public HandlerList getHandlers() {
        return AssembleBoardDestroyEvent.handlerList;
    }
}
