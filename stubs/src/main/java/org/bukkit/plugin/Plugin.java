// Stand-in for the Bukkit API's Plugin (the real one ships with the server).
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    boolean isEnabled();

    File getDataFolder();

    PluginDescriptionFile getDescription();

    Server getServer();

    Logger getLogger();
}
