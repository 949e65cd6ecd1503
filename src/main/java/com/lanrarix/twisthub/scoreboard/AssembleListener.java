/*
 * Creates a board for each joining player and drops it on quit, keeping Assemble's board map in
 * step with who is online. When Assemble calls events, a cancelled create event means no board is
 * made. The destroy event is fired on every quit, and cancelling it leaves the board and the
 * scoreboard in place.
 */
package com.lanrarix.twisthub.scoreboard;

import com.lanrarix.twisthub.scoreboard.events.AssembleBoardCreateEvent;
import com.lanrarix.twisthub.scoreboard.events.AssembleBoardDestroyEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AssembleListener implements Listener {

    private final Assemble assemble;

    public AssembleListener(Assemble assemble) {
        this.assemble = assemble;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (this.assemble.isCallEvents()) {
            AssembleBoardCreateEvent createEvent = new AssembleBoardCreateEvent(player);
            Bukkit.getPluginManager().callEvent(createEvent);
            if (createEvent.isCancelled()) {
                return;
            }
        }
        // The AssembleBoard constructor already gives the player the scoreboard, so only storing
        // the board is left.
        this.assemble.getBoards().put(player.getUniqueId(), new AssembleBoard(player, this.assemble));
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        AssembleBoardDestroyEvent destroyEvent = new AssembleBoardDestroyEvent(player);
        Bukkit.getPluginManager().callEvent(destroyEvent);
        if (destroyEvent.isCancelled()) {
            return;
        }
        this.assemble.getBoards().remove(player.getUniqueId());
        // A new empty scoreboard replaces the board's scoreboard on the leaving player.
        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
    }
}
