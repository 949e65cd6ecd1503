// Stand-in for Zoot's Profile (the real one ships with Zoot): a player's profile with its active grant, kept in memory.
package com.minexd.zoot.profile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;

public class Profile {

    private static final Map<UUID, Profile> PROFILES = new HashMap<>();

    private final Grant activeGrant;

    // Stand-in only: makes the player's profile with its active grant.
    public Profile(UUID uuid, Grant activeGrant) {
        this.activeGrant = activeGrant;
        PROFILES.put(uuid, this);
    }

    // The player's profile, or null when none was made.
    public static Profile getByUuid(UUID uuid) {
        return PROFILES.get(uuid);
    }

    public Grant getActiveGrant() {
        return activeGrant;
    }

    // Stands in for Zoot's grant: the rank it gives.
    public static class Grant {

        private final Rank rank;

        public Grant(Rank rank) {
            this.rank = rank;
        }

        public Rank getRank() {
            return rank;
        }
    }

    // Stands in for Zoot's rank: display name, prefix and colour.
    public static class Rank {

        private final String displayName;
        private final String prefix;
        private final ChatColor color;

        public Rank(String displayName, String prefix, ChatColor color) {
            this.displayName = displayName;
            this.prefix = prefix;
            this.color = color;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getPrefix() {
            return prefix;
        }

        public ChatColor getColor() {
            return color;
        }
    }
}
