// Stand-in for AquaCore's API (the real one ships with AquaCore): each player's rank, kept in memory.
package me.activated.core.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public enum AquaCoreAPI {

    INSTANCE;

    private final Map<UUID, Rank> ranks = new HashMap<>();

    // The player's rank, or null when none was given.
    public Rank getPlayerRank(UUID uuid) {
        return ranks.get(uuid);
    }

    // Stand-in only: gives the player the rank.
    public void setPlayerRank(UUID uuid, Rank rank) {
        ranks.put(uuid, rank);
    }

    // Stands in for AquaCore's rank: its name, prefix and display name.
    public static class Rank {

        private final String name;
        private final String prefix;
        private final String displayName;

        public Rank(String name, String prefix, String displayName) {
            this.name = name;
            this.prefix = prefix;
            this.displayName = displayName;
        }

        public String getName() {
            return name;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
