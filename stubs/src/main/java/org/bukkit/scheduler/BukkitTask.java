// Stand-in for the Bukkit API's BukkitTask (the real one ships with the server).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {

    int getTaskId();

    Plugin getOwner();

    void cancel();
}
