// Stand-in for the Bukkit API's Listener (the real one ships with the server).
package org.bukkit.event;

public interface Listener {
}
