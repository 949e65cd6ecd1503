// Stand-in for Vault's Permission service (the real one ships with Vault): each player's primary group, kept in memory.
package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Permission {

    private final Map<UUID, String> groups = new HashMap<>();

    public String getPrimaryGroup(Player player) {
        return groups.get(player.getUniqueId());
    }

    // Stand-in only: puts the player in the group, which becomes the primary one.
    public boolean playerAddGroup(Player player, String group) {
        groups.put(player.getUniqueId(), group);
        return true;
    }
}
