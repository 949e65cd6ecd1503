/*
 * Fires flight-toggle and move events at players to check the double jump. In survival, toggling
 * flight is cancelled, flight is taken away and the player is pushed up and forward, and flight
 * comes back only once the player stands on the ground. A creative player's toggle is left alone.
 * The listener is set up once for the class, and each test joins its own player.
 */
package com.lanrarix.twisthub.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrarix.twisthub.TestHub;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class JumpListenerTest {

    @BeforeClass
    public static void listen() {
        TestHub.hub();
        new JumpListener();
    }

    /**
     * Returns the event after every listener has run, so the caller can read whether it was
     * cancelled.
     */
    private static PlayerToggleFlightEvent toggle(Player player) {
        PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    private static void move(Player player) {
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player));
    }

    @Test
    public void survivalFlightToggleIsAJumpAndFlightComesBackOnTheGround() {
        Player player = Bukkit.getServer().join("Steve");
        player.setGameMode(GameMode.SURVIVAL);
        player.setAllowFlight(true);
        player.setOnGround(false);

        assertTrue(toggle(player).isCancelled());
        assertFalse(player.getAllowFlight());
        assertFalse(player.isFlying());
        Vector velocity = player.getVelocity();
        Vector direction = player.getLocation().getDirection();
        assertTrue(velocity.getY() > 0);
        // Horizontal dot product of the velocity and the look direction: a positive value means
        // the push goes the way the player faces, not just up.
        assertTrue(velocity.getX() * direction.getX() + velocity.getZ() * direction.getZ() > 0);

        move(player);
        assertFalse(player.getAllowFlight());
        player.setOnGround(true);
        move(player);
        assertTrue(player.getAllowFlight());
    }

    @Test
    public void creativePlayerIsLeftAlone() {
        Player player = Bukkit.getServer().join("Alex");
        player.setGameMode(GameMode.CREATIVE);
        player.setAllowFlight(true);
        Vector before = player.getVelocity();

        assertFalse(toggle(player).isCancelled());
        assertTrue(player.getAllowFlight());
        assertEquals(before, player.getVelocity());
    }
}
