/*
 * A cancellable Bukkit event holding a player, which can be replaced through setPlayer. Listeners
 * register through the static HandlerList. getHandlers and getHandlerList return that same list,
 * as Bukkit's event dispatch expects.
 */
package com.lanrarix.twisthub.scoreboard.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AssembleBoardCreateEvent extends Event implements Cancellable {

    public static HandlerList handlerList;
    private static int[] flags;
    static {AssembleBoardCreateEvent.initFlags();
        AssembleBoardCreateEvent.handlerList = new HandlerList();
    }

    private Player player;
    /**
     * flags[0] is 0, so every new event starts not cancelled. The static block fills flags before
     * any instance exists.
     */
    private boolean cancelled = AssembleBoardCreateEvent.flags[0] != 0;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public Player getPlayer() {
        return this.player;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    private static void initFlags() {
        AssembleBoardCreateEvent.flags = new int[1];
        AssembleBoardCreateEvent.flags[0] = 0;
    }

    public HandlerList getHandlers() {
        return AssembleBoardCreateEvent.handlerList;
    }

    public static HandlerList getHandlerList() {
        return AssembleBoardCreateEvent.handlerList;
    }

   /**
    * The player may be null here; nothing checks it.
    */
   public AssembleBoardCreateEvent(Player player) {
      this.player = player;
    }
}
