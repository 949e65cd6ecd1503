// Stand-in for Hestia's API (the real one ships with Hestia): each player's rank, prefix and colour, kept in memory.
package me.quartz.hestia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;

public class HestiaAPI {

    public static HestiaAPI instance = new HestiaAPI();

    private final Map<UUID, String> ranks = new HashMap<>();
    private final Map<UUID, String> prefixes = new HashMap<>();
    private final Map<UUID, ChatColor> colors = new HashMap<>();

    public String getRank(UUID uuid) {
        return ranks.get(uuid);
    }

    public String getRankPrefix(UUID uuid) {
        return prefixes.get(uuid);
    }

    public ChatColor getRankColor(UUID uuid) {
        return colors.get(uuid);
    }

    // Stand-in only: gives the player a rank with its prefix and colour.
    public void setRank(UUID uuid, String rank, String prefix, ChatColor color) {
        ranks.put(uuid, rank);
        prefixes.put(uuid, prefix);
        colors.put(uuid, color);
    }
}
