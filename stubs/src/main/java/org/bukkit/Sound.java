// Stand-in for the Bukkit API's Sound (the real one ships with the server): a part of 1.8's sounds.
package org.bukkit;

public enum Sound {
    CLICK, LEVEL_UP, ORB_PICKUP, NOTE_PLING, NOTE_BASS, ENDERMAN_TELEPORT, CHICKEN_EGG_POP, ITEM_PICKUP, EXPLODE,
    FIREWORK_LAUNCH, VILLAGER_YES, VILLAGER_NO, WITHER_SPAWN, ANVIL_LAND
}
