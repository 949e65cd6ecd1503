// Stand-in for the Minecraft server behind the Bukkit API (the real one is CraftBukkit/Spigot): players, a world,
// plug-in commands, the scheduler, scoreboards, services and plugin messaging, all in memory.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    /**
     * Stub-only: the version comes from the standin.version system property, 1.8.8 when unset, and
     * join picks the 1.7 or 1.8 CraftPlayer from it.
     */
    private final String minecraftVersion = System.getProperty("standin.version", "1.8.8");
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Messenger messenger = new Messenger();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Spigot spigot = new Spigot();

    public Server() {
        if (System.getProperty("java.util.logging.SimpleFormatter.format") == null)
            System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        // Unlike a real server, which loads its worlds from disk, this stub always has one empty
        // world named world.
        worlds.put("world", new World("world"));
    }

    public String getVersion() {
        return "git-Spigot-standin (MC: " + minecraftVersion + ")";
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    public Player getPlayer(String name) {
        for (Player player : players.values())
            if (player.getName().equalsIgnoreCase(name))
                return player;
        return null;
    }

    public World getWorld(String name) {
        return worlds.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Spigot spigot() {
        return spigot;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Called by the plug-in manager when it enables a plug-in: the commands of its plugin.yml. */
    public void registerCommand(String label, PluginCommand command) {
        commands.putIfAbsent(label.toLowerCase(), command);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    /**
     * Unlike Bukkit, which sends broadcasts only to players with the users' broadcast permission,
     * this stub sends to every online player and counts them all.
     */
    public int broadcastMessage(String message) {
        for (Player player : players.values())
            player.sendMessage(message);
        console.sendMessage(message);
        return players.size();
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    /** A player joins: one of this version's CraftPlayer, with the offline-mode id of its name. */
    public Player join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Player player = minecraftVersion.startsWith("1.7")
                ? new org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer(name, id)
                : new org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer(name, id);
        player.teleport(worlds.get("world").getSpawnLocation());
        players.put(id, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getUniqueId());
    }

    /** One server tick: runs the scheduler's due tasks. */
    public void tick() {
        scheduler.tick();
    }

    public static class Spigot {

        public double[] getTPS() {
            // Fixed at 20.0 for each average, unlike Spigot, which reports measured ticks per
            // second.
            return new double[] {20.0, 20.0, 20.0};
        }
    }
}
