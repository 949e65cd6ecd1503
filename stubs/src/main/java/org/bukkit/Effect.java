// Stand-in for the Bukkit API's Effect (the real one ships with the server): a part of 1.8's effects.
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL, MOBSPAWNER_FLAMES, SMOKE, POTION_BREAK, EXTINGUISH, GHAST_SHRIEK, FIREWORKS_SPARK, HEART, FLAME,
    HAPPY_VILLAGER, CLOUD, PORTAL
}
