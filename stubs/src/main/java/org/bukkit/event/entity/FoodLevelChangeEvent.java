// Stand-in for the Bukkit API's FoodLevelChangeEvent (the real one ships with the server).
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private int level;

    @Override
    public HumanEntity getEntity() {
        return (HumanEntity) entity;
    }

    public int getFoodLevel() {
        return level;
    }

    public void setFoodLevel(int level) {
        this.level = level;
    }

    public FoodLevelChangeEvent(HumanEntity what, int level) {
        super(what);
        this.level = level;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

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
