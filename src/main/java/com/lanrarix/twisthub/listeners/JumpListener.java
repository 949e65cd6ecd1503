/*
 * Gives non-creative players a double jump. onMove allows flight whenever such a player is on the
 * ground, so a jump press in the air makes the client ask to fly. onToggleFlight cancels that
 * flight, removes the permission and launches the player instead, which allows one launch per
 * landing.
 */
package com.lanrarix.twisthub.listeners;

import com.lanrarix.twisthub.Hub;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class JumpListener implements Listener {

    public JumpListener() {
        Bukkit.getServer().getPluginManager().registerEvents(this, Hub.getInstance());
    }

    // a second press of jump in the air toggles flight: turn it into a jump forward and up
    @EventHandler
    public void onToggleFlight(PlayerToggleFlightEvent event) {
        final Player player = event.getPlayer();
        // Creative players keep normal flying.
        if (player.getGameMode() == GameMode.CREATIVE) return;
        event.setCancelled(true);
        player.setAllowFlight(false);
        player.setFlying(false);
        // The look direction scaled by 1.5 gives the forward push. Y is then set to 1 whatever the
        // pitch, so even looking down still launches the player upward.
        player.setVelocity(player.getLocation().getDirection().multiply(1.5).setY(1));
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        final Player player = event.getPlayer();
        // The getAllowFlight check avoids setting the flag again on every move once it is already
        // on.
        if (player.getGameMode() != GameMode.CREATIVE && player.isOnGround() && !player.getAllowFlight())
            player.setAllowFlight(true);
    }
}
