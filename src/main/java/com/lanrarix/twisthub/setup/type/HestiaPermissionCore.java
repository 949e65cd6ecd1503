/*
 * Reads rank name, prefix and colour from HestiaAPI's shared instance, each keyed by player UUID.
 */
package com.lanrarix.twisthub.setup.type;

import com.lanrarix.twisthub.setup.PermissionCore;

import me.quartz.hestia.HestiaAPI;

import org.bukkit.entity.Player;

public class HestiaPermissionCore implements PermissionCore {

    @Override
    public String getRankPrefix(Player player) {
        return HestiaAPI.instance.getRankPrefix(player.getUniqueId());
    }

    @Override
    public String getRank(Player player) {
        return HestiaAPI.instance.getRank(player.getUniqueId());
    }

    @Override
    public String getRankColor(Player player) {
        // The colour object is turned into a string with toString.
        return HestiaAPI.instance.getRankColor(player.getUniqueId()).toString();
    }
}
