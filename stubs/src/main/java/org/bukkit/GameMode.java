// Stand-in for the Bukkit API's GameMode (the real one ships with the server).
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
