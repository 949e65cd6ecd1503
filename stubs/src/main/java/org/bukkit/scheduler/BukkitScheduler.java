// Stand-in for the Bukkit API's BukkitScheduler (the real one is the server's): tasks run on the server's ticks,
// asynchronous ones too.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    /** Runs each task due on the next tick; a repeating one is due again after its period. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task task : tasks)
                if (task.nextRun <= currentTick)
                    due.add(task);
        }
        for (Task task : due) {
            try {
                task.runnable.run();
            } catch (Throwable ex) {
                // This warning goes to standard error here; the server logs it, with the
                // exception, to the owning plug-in's logger.
                System.err.println("[WARNING] Task #" + task.id + " for " + task.owner.getName()
                        + " generated an exception");
                ex.printStackTrace();
            }
            synchronized (this) {
                // A period of 0 runs the task only once here, while the server's scheduler treats
                // 0 as 1 and repeats the task every tick.
                if (task.period > 0)
                    task.nextRun = currentTick + task.period;
                else
                    tasks.remove(task);
            }
        }
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        if (plugin == null)
            throw new IllegalArgumentException("Plugin cannot be null");
        if (task == null)
            throw new IllegalArgumentException("Task cannot be null");
        if (!plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        Task scheduled = new Task(nextId++, plugin, task, currentTick + Math.max(delay, 1), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public synchronized void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.owner == plugin);
    }

    private final class Task implements BukkitTask {

        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        private Task(int id, Plugin owner, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public void cancel() {
            cancelTask(id);
        }
    }
}
