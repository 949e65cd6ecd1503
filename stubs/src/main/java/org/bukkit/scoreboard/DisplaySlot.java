// Stand-in for the Bukkit API's DisplaySlot (the real one ships with the server).
package org.bukkit.scoreboard;

public enum DisplaySlot {
    BELOW_NAME, PLAYER_LIST, SIDEBAR
}
