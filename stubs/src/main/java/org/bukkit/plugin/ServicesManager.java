// Stand-in for the Bukkit API's ServicesManager (the real one is the server's): the provider of each service.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicesManager {

    private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new HashMap<>();

    public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        List<RegisteredServiceProvider<?>> list = providers.computeIfAbsent(service, key -> new ArrayList<>());
        list.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
        list.sort((a, b) -> b.getPriority().compareTo(a.getPriority()));
    }

    /** The registration of highest priority, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        List<RegisteredServiceProvider<?>> list = providers.get(service);
        return list == null || list.isEmpty() ? null : (RegisteredServiceProvider<T>) list.get(0);
    }

    public synchronized void unregisterAll(Plugin plugin) {
        for (List<RegisteredServiceProvider<?>> list : providers.values())
            list.removeIf(registration -> registration.getPlugin() == plugin);
    }
}
