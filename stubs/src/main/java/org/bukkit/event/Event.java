// Stand-in for the Bukkit API's Event (the real one ships with the server).
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
