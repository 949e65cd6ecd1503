/*
 * A Bukkit event carrying a fixed AssembleBoard, with one static HandlerList shared by getHandlers
 * and getHandlerList. It keeps a cancelled flag with accessors, but the class is not declared
 * Cancellable.
 */
package com.lanrarix.twisthub.scoreboard.events;

import com.lanrarix.twisthub.scoreboard.AssembleBoard;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AssembleBoardCreatedEvent extends Event {

    public static HandlerList handlerList;
    private static int[] flags;

    static {AssembleBoardCreatedEvent.initFlags();
        AssembleBoardCreatedEvent.handlerList = new HandlerList();
    }

    private final AssembleBoard board;
    /**
     * This starts false because the static initializer sets flags[0] to 0 before any instance is
     * built.
     */
    private boolean cancelled = AssembleBoardCreatedEvent.flags[0] != 0;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public static HandlerList getHandlerList() {
        return AssembleBoardCreatedEvent.handlerList;
    }

    private static void initFlags() {
        AssembleBoardCreatedEvent.flags = new int[1];
        AssembleBoardCreatedEvent.flags[0] = 0;
    }

    public HandlerList getHandlers() {
        return AssembleBoardCreatedEvent.handlerList;
    }

    public AssembleBoard getBoard() {
        return this.board;
    }

    public AssembleBoardCreatedEvent(AssembleBoard board) {
        this.board = board;
    }
}
