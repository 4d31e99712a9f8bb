package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitRunnable and its scheduler: tasks run as Bukkit.tick advances the server. */
public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> scheduled = new ArrayList<>();
    private long wait, period;

    /**
     * Bukkit throws if the task is already scheduled, but this adds it again.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        scheduled.add(this);
    }

    public void cancel() {
        scheduled.remove(this);
    }

    /** One server tick: runs each task that is due, the first time after its delay, then every period. */
    public static void heartbeat() {
        for (BukkitRunnable task : new ArrayList<>(scheduled))
            if (scheduled.contains(task) && task.wait-- <= 0) {
                task.wait = task.period - 1;
                task.run();
            }
    }

    public static void cancelAll() {
        scheduled.clear();
    }
}
