// Stand-in for the 1.8.8 server's CraftPlayer (the real one is CraftBukkit's): a Bukkit player with the server's
// player entity behind it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    private final EntityPlayer handle;

    public CraftPlayer(String name, UUID uniqueId) {
        super(name, uniqueId);
        // A fresh entity, where CraftBukkit's wraps the player's own.
        this.handle = new EntityPlayer();
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
