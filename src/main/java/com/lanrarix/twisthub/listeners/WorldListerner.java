/*
 * Keeps the hub world unchanged. Players take no damage, hunger and weather changes are cancelled
 * for everyone, and breaking, placing and dropping are blocked unless the player is in creative
 * mode or has owner mode on through OwnerCommand.
 */
package com.lanrarix.twisthub.listeners;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.commands.OwnerCommand;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WorldListerner implements Listener {

    public WorldListerner() {
        Bukkit.getServer().getPluginManager().registerEvents(this, Hub.getInstance());
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        // Only players are protected; other entities still take damage.
        if (event.getEntity() instanceof Player) event.setCancelled(true);
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent event) {
        // Cancelled with no checks, so no player's food level ever changes.
        event.setCancelled(true);
    }

    @EventHandler
    public void onWeather(WeatherChangeEvent event) {
        // Every change is cancelled, including a change back to clear weather, so the weather
        // stays as it was.
        event.setCancelled(true);
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        if (!canBuild(event.getPlayer())) event.setCancelled(true);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (!canBuild(event.getPlayer())) event.setCancelled(true);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if (!canBuild(event.getPlayer())) event.setCancelled(true);
    }

    private boolean canBuild(Player player) {
        // Either condition allows building, so owner mode lets a player build without switching to
        // creative.
        return player.getGameMode() == GameMode.CREATIVE || OwnerCommand.isOwner(player);
    }
}
