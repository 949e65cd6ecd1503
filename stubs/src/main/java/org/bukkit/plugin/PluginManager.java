// Stand-in for the Bukkit API's PluginManager (the real one is the server's SimplePluginManager): plug-ins, their
// commands and listeners, and the events handed to them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private static final Logger LOG = Logger.getLogger("Minecraft");

    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public synchronized void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName().toLowerCase(), plugin);
    }

    public synchronized Plugin getPlugin(String name) {
        return plugins.get(name.toLowerCase());
    }

    /** Registers the plugin.yml commands, then enables; an exception from onEnable is logged. */
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled())
            return;
        for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            Map<String, Object> settings = entry.getValue();
            if (settings.get("description") != null)
                command.setDescription(settings.get("description").toString());
            if (settings.get("usage") != null)
                command.setUsage(settings.get("usage").toString());
            List<String> aliases = new ArrayList<>();
            Object declared = settings.get("aliases");
            if (declared instanceof List)
                for (Object alias : (List<?>) declared)
                    aliases.add(alias.toString());
            else if (declared != null)
                aliases.add(declared.toString());
            command.setAliases(aliases);
            server.registerCommand(entry.getKey(), command);
            server.registerCommand(plugin.getName() + ":" + entry.getKey(), command);
            for (String alias : aliases)
                server.registerCommand(alias, command);
        }
        // No PluginEnableEvent is called here; the server's plugin loader calls one after enabling
        // the plug-in.
        LOG.info("Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            LOG.log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName()
                    + " (Is it up to date?)", ex);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled())
            return;
        // No PluginDisableEvent is called here, unlike the server's loader; incoming plugin
        // channels are not unregistered either, since this Messenger keeps only outgoing ones.
        LOG.info("Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            LOG.log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName()
                    + " (Is it up to date?)", ex);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        server.getMessenger().unregisterOutgoingPluginChannel(plugin);
        HandlerList.unregisterAll(plugin);
    }

    /** Registers each @EventHandler method of the listener with its event type's handler list. */
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            method.setAccessible(true);
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            // A handler method whose signature is not a single Event parameter is skipped silently
            // here; the server logs a severe message naming the method before skipping it.
            if (annotation == null || method.getParameterTypes().length != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                continue;
            handlerList(method.getParameterTypes()[0]).register(listener, plugin, method, annotation);
        }
    }

    public void callEvent(Event event) {
        // The calling thread is not checked here. The server throws IllegalStateException when a
        // synchronous event is called off the main thread or an asynchronous one on it.
        event.getHandlers().call(event);
    }

    private static HandlerList handlerList(Class<?> type) {
        for (Class<?> clazz = type; clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod("getHandlerList");
                method.setAccessible(true);
                return (HandlerList) method.invoke(null);
            } catch (NoSuchMethodException ex) {
                continue;
            } catch (ReflectiveOperationException ex) {
                throw new IllegalPluginAccessException(ex.toString());
            }
        }
        throw new IllegalPluginAccessException("Unable to find handler list for event " + type.getName());
    }
}
