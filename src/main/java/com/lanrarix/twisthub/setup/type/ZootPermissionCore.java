/*
 * Each method walks the player's Profile, found by UUID, to its active grant's rank, then reads
 * one field. The rank name used is the display name, and the colour is returned as its name().
 */
package com.lanrarix.twisthub.setup.type;

import com.minexd.zoot.profile.Profile;
import com.lanrarix.twisthub.setup.PermissionCore;

import org.bukkit.entity.Player;

public class ZootPermissionCore implements PermissionCore {

    @Override
    public String getRank(Player player) {
        return Profile.getByUuid(player.getUniqueId()).getActiveGrant().getRank().getDisplayName();
    }

    @Override
    public String getRankColor(Player player) {
        return Profile.getByUuid(player.getUniqueId()).getActiveGrant().getRank().getColor().name();
    }

    @Override
    public String getRankPrefix(Player player) {
        return Profile.getByUuid(player.getUniqueId()).getActiveGrant().getRank().getPrefix();
    }
}
