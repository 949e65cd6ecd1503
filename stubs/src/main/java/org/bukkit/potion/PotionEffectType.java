// Stand-in for the Bukkit API's PotionEffectType (the real one ships with the server): a part of 1.8's effects.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public class PotionEffectType {

    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP");
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
    public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");
    public static final PotionEffectType NIGHT_VISION = new PotionEffectType("NIGHT_VISION");
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    public static PotionEffectType getByName(String name) {
        if (name == null)
            throw new IllegalArgumentException("name cannot be null");
        // Only these seven names are known here, so another real effect name such as POISON gives
        // null, where the server finds it.
        return BY_NAME.get(name.toUpperCase());
    }
}
