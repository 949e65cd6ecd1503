/*
 * Lets callers read a player's rank name, prefix and colour as strings.
 */
package com.lanrarix.twisthub.setup;

import org.bukkit.entity.Player;

public interface PermissionCore {

    String getRank(Player player);

    String getRankPrefix(Player player);

    String getRankColor(Player player);

}
