// Stand-in for the Bukkit API's EventPriority (the real one ships with the server): handlers run lowest first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
