/*
 * Reads rank data through MizuAPI.getAPI(), with a differently keyed call for each method.
 */
package com.lanrarix.twisthub.setup.type;

import com.broustudio.MizuAPI.MizuAPI;
import com.lanrarix.twisthub.setup.PermissionCore;

import org.bukkit.entity.Player;

public class MizuPermissionCore implements PermissionCore {

    @Override
    public String getRankPrefix(Player player) {
        // The prefix lookup takes the UUID as a string, unlike getRank.
        return MizuAPI.getAPI().getRankPrefix(String.valueOf(player.getUniqueId()));
    }

    @Override
    public String getRank(Player player) {
        return MizuAPI.getAPI().getRank(player.getUniqueId());
    }

    @Override
    public String getRankColor(Player player) {
        // Two calls: the rank is fetched by UUID, then its colour is looked up by rank.
        return MizuAPI.getAPI().getRankColor(MizuAPI.getAPI().getRank(player.getUniqueId()));
    }

}
