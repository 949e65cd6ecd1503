// Stand-in for Vault's Chat service (the real one ships with Vault): each player's prefix, kept in memory.
package net.milkbowl.vault.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Chat {

    private final Map<UUID, String> prefixes = new HashMap<>();

    public String getPlayerPrefix(Player player) {
        return prefixes.get(player.getUniqueId());
    }

    public void setPlayerPrefix(Player player, String prefix) {
        prefixes.put(player.getUniqueId(), prefix);
    }
}
