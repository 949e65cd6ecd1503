// Stand-in for Mizu's API (the real one ships with Mizu): ranks with prefix and colour, and each player's rank, kept in memory.
package com.broustudio.MizuAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MizuAPI {

    private static final MizuAPI API = new MizuAPI();

    private final Map<String, String> rankOf = new HashMap<>();
    private final Map<String, String> prefixes = new HashMap<>();
    private final Map<String, String> colors = new HashMap<>();

    public static MizuAPI getAPI() {
        return API;
    }

    public String getRank(UUID uuid) {
        return rankOf.get(uuid.toString());
    }

    // Takes the player's UUID as text.
    public String getRankPrefix(String uuid) {
        return prefixes.get(rankOf.get(uuid));
    }

    // Takes the rank's name.
    public String getRankColor(String rank) {
        return colors.get(rank);
    }

    // Stand-in only: makes a rank with its prefix and colour.
    public void createRank(String rank, String prefix, String color) {
        prefixes.put(rank, prefix);
        colors.put(rank, color);
    }

    // Stand-in only: gives the player the rank.
    public void setRank(UUID uuid, String rank) {
        rankOf.put(uuid.toString(), rank);
    }
}
