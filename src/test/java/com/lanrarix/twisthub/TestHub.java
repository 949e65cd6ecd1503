package com.lanrarix.twisthub;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Loads and enables Hub in the stand-in server once per test JVM, with an existing empty data folder.
 */
public final class TestHub {

    private TestHub() {
    }

    public static synchronized Hub hub() {
        // Later calls, from any test class, find TwistHub registered and only return the instance.
        if (Bukkit.getPluginManager().getPlugin("TwistHub") == null) {
            File plugins = new File("target/test-plugins");
            new File(plugins, "TwistHub").mkdirs();
            JavaPlugin plugin = JavaPluginLoader.load(TestHub.class.getClassLoader(), plugins);
            Bukkit.getPluginManager().enablePlugin(plugin);
        }
        return Hub.getInstance();
    }
}
