// Stand-in for the Bukkit API's Cancellable (the real one ships with the server).
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
