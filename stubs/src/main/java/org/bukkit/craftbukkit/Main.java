// Stand-in for the server's start (the real one is CraftBukkit's Main): loads the plug-in jars named on the command
// line, enables them, runs console lines as console commands until end of input or "stop", then disables them.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.getServer();
        Logger log = Logger.getLogger("Minecraft");
        log.info("Starting stand-in server, version " + server.getVersion());
        List<Plugin> plugins = new ArrayList<>();
        for (String jar : args) {
            Plugin plugin = JavaPluginLoader.load(new File(jar), new File("plugins"));
            log.info("Loading " + plugin.getDescription().getFullName());
            plugins.add(plugin);
        }
        for (Plugin plugin : plugins)
            server.getPluginManager().enablePlugin(plugin);
        log.info("Done. Type \"stop\" or end the input to stop.");
        // The server runs ticks and console commands on one thread; here the lock on server keeps
        // each command between ticks.
        Thread ticker = new Thread(() -> {
            while (true) {
                synchronized (server) {
                    server.tick();
                }
                try {
                    // A fixed sleep with no catch-up for slow ticks, unlike the server's loop.
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }, "Server thread");
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (line.trim().isEmpty())
                continue;
            synchronized (server) {
                try {
                    server.dispatchCommand(server.getConsoleSender(), line.trim());
                } catch (RuntimeException ex) {
                    log.log(Level.SEVERE, "Command failed: " + line.trim(), ex);
                }
            }
        }
        log.info("Stopping the server");
        ticker.interrupt();
        Collections.reverse(plugins);
        synchronized (server) {
            for (Plugin plugin : plugins)
                server.getPluginManager().disablePlugin(plugin);
        }
    }
}
