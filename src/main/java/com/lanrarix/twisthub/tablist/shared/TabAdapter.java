/*
 * Version-specific sender of a player's tablist header, footer and grid entries.
 */
package com.lanrarix.twisthub.tablist.shared;

import com.lanrarix.twisthub.tablist.shared.entry.TabElement;

import org.bukkit.entity.Player;

public interface TabAdapter {

    void sendHeaderFooter(Player player, String header, String footer);

    void sendEntries(Player player, TabElement element);
}
