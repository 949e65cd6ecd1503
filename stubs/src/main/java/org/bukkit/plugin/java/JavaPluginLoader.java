// Stand-in for the Bukkit API's JavaPluginLoader (the real one is the server's): reads plugin.yml, makes the main
// class and gives it its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    /** Loads the plug-in whose plugin.yml the class loader holds (a jar's, or the classpath's in tests). */
    public static JavaPlugin load(ClassLoader loader, File pluginsFolder) {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null)
                throw new IllegalArgumentException("No plugin.yml found");
            description = new PluginDescriptionFile(in);
        } catch (IOException ex) {
            throw new IllegalArgumentException("Cannot read plugin.yml", ex);
        }
        JavaPlugin plugin;
        try {
            plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot make the main class " + description.getMain(), ex);
        }
        plugin.init(description, new File(pluginsFolder, description.getName()), loader);
        Bukkit.getPluginManager().addPlugin(plugin);
        return plugin;
    }

    public static JavaPlugin load(File jar, File pluginsFolder) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()},
                JavaPluginLoader.class.getClassLoader());
        return load(loader, pluginsFolder);
    }
}
