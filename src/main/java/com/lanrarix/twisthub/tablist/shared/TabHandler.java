/*
 * Refreshes every online player's tablist on a repeating task. For each player, the element
 * handler builds a TabElement, and the adapter sends its header, footer and then its entries.
 */
package com.lanrarix.twisthub.tablist.shared;

import com.lanrarix.twisthub.tablist.shared.entry.TabElement;
import com.lanrarix.twisthub.tablist.shared.entry.TabElementHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TabHandler {

    private final TabAdapter adapter;
    private final TabElementHandler handler;

    public TabHandler(TabAdapter adapter, TabElementHandler handler, JavaPlugin plugin, long ticks) {
        this.adapter = adapter;
        this.handler = handler;
        // A delay of 0 runs the first refresh at once, and later refreshes follow every ticks
        // server ticks.
        Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
            @Override
            public void run() {
                update();
            }
        }, 0L, ticks);
    }

    private void update() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            TabElement element = handler.getElement(player);
            adapter.sendHeaderFooter(player, element.getHeader(), element.getFooter());
            adapter.sendEntries(player, element);
        }
    }
}
