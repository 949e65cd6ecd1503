// Stand-in for the Bukkit API's IllegalPluginAccessException (the real one ships with the server).
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {

    public IllegalPluginAccessException(String message) {
        super(message);
    }
}
