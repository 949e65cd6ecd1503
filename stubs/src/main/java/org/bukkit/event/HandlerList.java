// Stand-in for the Bukkit API's HandlerList (the real one ships with the server): the handlers of one event type.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {

    private static final List<HandlerList> ALL = new ArrayList<>();

    private final List<Registered> handlers = new ArrayList<>();

    public HandlerList() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /**
     * Registering the same listener twice just adds a second entry, where Bukkit throws
     * IllegalStateException.
     */
    public synchronized void register(Listener listener, Plugin plugin, Method method, EventHandler annotation) {
        handlers.add(new Registered(listener, plugin, method, annotation));
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    /** Hands the event to each handler in priority order; a handler's failure is logged, as a server does. */
    public void call(Event event) {
        List<Registered> copy;
        synchronized (this) {
            copy = new ArrayList<>(handlers);
        }
        // Unlike Bukkit's event dispatch, handlers of disabled plug-ins are still called here;
        // only the ignoreCancelled check is made.
        for (Registered handler : copy) {
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled())
                continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException ex) {
                System.err.println("[SEVERE] Could not pass event " + event.getEventName() + " to "
                        + handler.plugin.getName());
                (ex instanceof InvocationTargetException ? ex.getCause() : ex).printStackTrace();
            }
        }
    }

    public static void unregisterAll(Listener listener) {
        synchronized (ALL) {
            for (HandlerList list : ALL)
                synchronized (list) {
                    list.handlers.removeIf(handler -> handler.listener == listener);
                }
        }
    }

    public static void unregisterAll(Plugin plugin) {
        synchronized (ALL) {
            for (HandlerList list : ALL)
                synchronized (list) {
                    list.handlers.removeIf(handler -> handler.plugin == plugin);
                }
        }
    }

    private static final class Registered {

        private final Listener listener;
        private final Plugin plugin;
        private final Method method;
        private final EventHandler annotation;

        private Registered(Listener listener, Plugin plugin, Method method, EventHandler annotation) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
