/*
 * Reads rank name and prefix from ZoomAPI's static methods by player. getRankColor returns null,
 * so callers get no colour from this backend.
 */
package com.lanrarix.twisthub.setup.type;

import club.frozed.core.ZoomAPI;

import com.lanrarix.twisthub.setup.PermissionCore;

import org.bukkit.entity.Player;

public class ZoomPermissionCore implements PermissionCore {

    @Override
    public String getRank(Player player) {
        return ZoomAPI.getRankName(player);
    }

    @Override
    public String getRankPrefix(Player player) {
        return ZoomAPI.getRankPrefix(player);
    }

    @Override
    public String getRankColor(Player player) {
        return null;
    }
}
