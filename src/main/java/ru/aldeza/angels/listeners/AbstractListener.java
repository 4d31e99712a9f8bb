/*
 * Base for event listeners that register themselves with the server as soon as they are built.
 */
package ru.aldeza.angels.listeners;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public abstract class AbstractListener implements Listener {

	public AbstractListener(Plugin plugin) {
		// Registration runs before any subclass constructor body, so subclass fields are still
		// unset when this line runs.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

}
