/*
 * Builds the TabElement to show a given player on each refresh.
 */
package com.lanrarix.twisthub.tablist.shared.entry;

import org.bukkit.entity.Player;

public interface TabElementHandler {

    TabElement getElement(Player player);
}
