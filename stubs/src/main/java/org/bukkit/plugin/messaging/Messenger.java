// Stand-in for the Bukkit API's Messenger (the real one is the server's): the plugin channels each plug-in sends on.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {

    private final Set<String> outgoing = new HashSet<>();

    public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // No channel length check, unlike Bukkit.
        if (channel == null)
            throw new IllegalArgumentException("Channel cannot be null");
        outgoing.add(plugin.getName() + "\n" + channel);
    }

    public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(plugin.getName() + "\n" + channel);
    }

    public synchronized void unregisterOutgoingPluginChannel(Plugin plugin) {
        outgoing.removeIf(key -> key.startsWith(plugin.getName() + "\n"));
    }
}
