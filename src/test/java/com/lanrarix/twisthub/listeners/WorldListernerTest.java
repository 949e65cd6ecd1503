/*
 * Checks which world events the hub cancels, and that building is allowed in creative or in owner
 * mode. Damage, hunger and weather changes are cancelled outright. Block breaking, block placing
 * and item drops are cancelled only for a survival player who is not in owner mode.
 */
package com.lanrarix.twisthub.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrarix.twisthub.TestHub;
import com.lanrarix.twisthub.commands.OwnerCommand;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.Test;

public class WorldListernerTest {

    /**
     * Fires the event through the registered listeners, then reads its cancelled flag; an event
     * that cannot be cancelled would fail the cast.
     */
    private static boolean cancelled(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return ((Cancellable) event).isCancelled();
    }

    // break, place, drop: which of them the hub cancels for this player
    private static List<Boolean> building(Player player) {
        return Arrays.asList(
                cancelled(new BlockBreakEvent(player)),
                cancelled(new BlockPlaceEvent(player)),
                cancelled(new PlayerDropItemEvent(player)));
    }

    @Test
    public void protectsTheHubExceptForCreativeAndOwnerMode() {
        TestHub.hub();
        new WorldListerner();
        new OwnerCommand();
        Player player = Bukkit.getServer().join("Steve");
        player.setGameMode(GameMode.SURVIVAL);

        assertTrue(cancelled(new EntityDamageEvent(player)));
        assertTrue(cancelled(new FoodLevelChangeEvent()));
        assertTrue(cancelled(new WeatherChangeEvent()));
        assertEquals(Arrays.asList(true, true, true), building(player));

        player.setGameMode(GameMode.CREATIVE);
        assertEquals(Arrays.asList(false, false, false), building(player));

        player.setGameMode(GameMode.SURVIVAL);
        // Operator rights come first because the owner command is expected to refuse anyone else;
        // here it is the owner mode, not creative, that allows building again.
        player.setOp(true);
        Bukkit.getServer().dispatchCommand(player, "owner");
        assertEquals(Arrays.asList(false, false, false), building(player));
    }
}
