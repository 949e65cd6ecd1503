// Stand-in for the Bukkit API's Entity (the real one is the server's): a place, a velocity, ground contact.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

    private final UUID uniqueId;
    private Location location;
    private Vector velocity = new Vector();
    private boolean onGround = true;

    public Entity(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        // Null until the first teleport, where a server entity always has a place.
        return location == null ? null : location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public boolean isOnGround() {
        return onGround;
    }

    /** Stand-in only: what the server's physics would decide. */
    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }
}
