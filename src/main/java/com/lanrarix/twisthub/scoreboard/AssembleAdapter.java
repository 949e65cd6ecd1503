/*
 * Gives Assemble, through getAdapter, a player's scoreboard title and lines.
 */
package com.lanrarix.twisthub.scoreboard;

import java.util.List;

import org.bukkit.entity.Player;

public interface AssembleAdapter
{
    
    String getTitle(final Player player);
    
    List<String> getLines(final Player player);
}
