// Stand-in for the Bukkit API's WeatherChangeEvent (the real one ships with the server).
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class WeatherChangeEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final World world;
    private final boolean to;

    public World getWorld() {
        return world;
    }

    public boolean toWeatherState() {
        return to;
    }

    public WeatherChangeEvent(World world, boolean to) {
        this.world = world;
        this.to = to;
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
