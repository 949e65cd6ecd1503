// Stand-in for the Bukkit API's ServicePriority (the real one ships with the server).
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
