// Stand-in for the Bukkit API's Bukkit class (the real one ships with the server): static access to the one server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    /**
     * Unlike Bukkit, whose getServer returns whatever setServer stored (null before the server
     * starts), this stub builds its one Server on first call, so every static method here works
     * without setup.
     */
    public static synchronized Server getServer() {
        if (server == null)
            server = new Server();
        return server;
    }

    public static PluginManager getPluginManager() {
        return getServer().getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return getServer().getScheduler();
    }

    public static ScoreboardManager getScoreboardManager() {
        return getServer().getScoreboardManager();
    }

    public static ServicesManager getServicesManager() {
        return getServer().getServicesManager();
    }

    public static Messenger getMessenger() {
        return getServer().getMessenger();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return getServer().getConsoleSender();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return getServer().getOnlinePlayers();
    }

    public static Player getPlayer(UUID id) {
        return getServer().getPlayer(id);
    }

    public static Player getPlayer(String name) {
        return getServer().getPlayer(name);
    }

    public static World getWorld(String name) {
        return getServer().getWorld(name);
    }

    public static String getVersion() {
        return getServer().getVersion();
    }

    public static Server.Spigot spigot() {
        return getServer().spigot();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return getServer().dispatchCommand(sender, commandLine);
    }

    public static int broadcastMessage(String message) {
        return getServer().broadcastMessage(message);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return getServer().createInventory(owner, size, title);
    }
}
