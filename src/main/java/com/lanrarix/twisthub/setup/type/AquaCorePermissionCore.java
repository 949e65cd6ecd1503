/*
 * Reads rank data from AquaCoreAPI's singleton, keyed by the player's UUID. Each method repeats
 * the lookup rather than caching the rank.
 */
package com.lanrarix.twisthub.setup.type;

import com.lanrarix.twisthub.setup.PermissionCore;

import me.activated.core.plugin.AquaCoreAPI;

import org.bukkit.entity.Player;

public class AquaCorePermissionCore implements PermissionCore {

    @Override
    public String getRank(Player player) {
        return AquaCoreAPI.INSTANCE.getPlayerRank(player.getUniqueId()).getName();
    }

    @Override
    public String getRankPrefix(Player player) {
        return AquaCoreAPI.INSTANCE.getPlayerRank(player.getUniqueId()).getPrefix();
    }

    @Override
    public String getRankColor(Player player) {
        // The "colour" returned is the rank's display name, not a separate colour value.
        return AquaCoreAPI.INSTANCE.getPlayerRank(player.getUniqueId()).getDisplayName();
    }

}
