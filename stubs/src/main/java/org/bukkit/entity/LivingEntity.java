// Stand-in for the Bukkit API's LivingEntity (the real one is the server's): potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    private final List<PotionEffect> effects = new ArrayList<>();

    public LivingEntity(UUID uniqueId) {
        super(uniqueId);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.add(effect);
        return true;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects);
    }
}
