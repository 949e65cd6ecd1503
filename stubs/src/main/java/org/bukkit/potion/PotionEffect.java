// Stand-in for the Bukkit API's PotionEffect (the real one ships with the server).
package org.bukkit.potion;

public class PotionEffect {

    /**
     * Keeps no values, unlike Bukkit's.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        if (type == null)
            throw new IllegalArgumentException("effect type cannot be null");
    }

}
