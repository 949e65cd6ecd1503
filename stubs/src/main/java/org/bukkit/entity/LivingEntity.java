// Stand-in for the Bukkit API's LivingEntity (the real one is the server's); it has no client to show effects to.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    public LivingEntity(UUID uniqueId) {
        super(uniqueId);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Applies nothing, yet reports success.
        return true;
    }

}
