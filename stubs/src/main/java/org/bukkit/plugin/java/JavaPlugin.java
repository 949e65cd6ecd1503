// Stand-in for the Bukkit API's JavaPlugin (the real one ships with the server): a plug-in's main class, its
// description, data folder, commands, resources and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> LOADED = new HashMap<>();

    private PluginDescriptionFile description;
    private File dataFolder;
    private ClassLoader classLoader;
    private Logger logger;
    private FileConfiguration config;
    private boolean isEnabled;

    final void init(PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        // This is a plain named logger, so messages lack the "[name] " prefix that the server's
        // PluginLogger puts before each one.
        this.logger = Logger.getLogger(description.getName());
        synchronized (LOADED) {
            LOADED.put(getClass(), this);
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        synchronized (LOADED) {
            JavaPlugin plugin = LOADED.get(clazz);
            if (plugin == null)
                throw new IllegalStateException(clazz + " is not provided by a loaded plugin");
            return clazz.cast(plugin);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final void setEnabled(boolean enabled) {
        if (isEnabled == enabled)
            return;
        isEnabled = enabled;
        if (enabled)
            onEnable();
        else
            onDisable();
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /** The plugin.yml command of that name (the name may not be null). */
    public PluginCommand getCommand(String name) {
        String alias = name.toLowerCase();
        PluginCommand command = getServer().getPluginCommand(alias);
        if (command == null || command.getPlugin() != this)
            command = getServer().getPluginCommand(getName().toLowerCase() + ":" + alias);
        return command != null && command.getPlugin() == this ? command : null;
    }

    public InputStream getResource(String filename) {
        if (filename == null)
            throw new IllegalArgumentException("Filename cannot be null");
        return classLoader.getResourceAsStream(filename);
    }

    /** Copies a resource of the plug-in's jar into the data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.equals(""))
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        resourcePath = resourcePath.replace('\\', '/');
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null)
                throw new IllegalArgumentException("The embedded resource '" + resourcePath
                        + "' cannot be found in " + getName());
            if (out.exists() && !replace) {
                logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName()
                        + " already exists.");
                return;
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            logger.severe("Could not save " + out.getName() + " to " + out + ": " + ex);
        }
    }

    /** config.yml in the data folder, loaded on first use. */
    public FileConfiguration getConfig() {
        if (config == null) {
            // No defaults are set here. The server's getConfig also loads the jar's own config.yml
            // as defaults, so there a key missing from the data folder's file reads as its jar
            // value, but here it reads as absent.
            config = new YamlConfiguration();
            File file = new File(dataFolder, "config.yml");
            if (file.exists()) {
                try {
                    config.load(file);
                } catch (IOException | InvalidConfigurationException ex) {
                    logger.severe("Cannot load " + file + ": " + ex);
                }
            }
        }
        return config;
    }
}
