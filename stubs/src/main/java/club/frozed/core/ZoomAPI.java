// Stand-in for Zoom's API (the real one ships with Zoom): each player's rank name and prefix, kept in memory.
package club.frozed.core;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class ZoomAPI {

    private static final Map<UUID, String> NAMES = new HashMap<>();
    private static final Map<UUID, String> PREFIXES = new HashMap<>();

    private ZoomAPI() {
    }

    public static String getRankName(Player player) {
        return NAMES.get(player.getUniqueId());
    }

    public static String getRankPrefix(Player player) {
        return PREFIXES.get(player.getUniqueId());
    }

    // Stand-in only: gives the player a rank with its prefix.
    public static void setRank(Player player, String name, String prefix) {
        NAMES.put(player.getUniqueId(), name);
        PREFIXES.put(player.getUniqueId(), prefix);
    }
}
