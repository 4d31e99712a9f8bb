/*
 * Ties a player's angel to their session: it is spawned on join and removed on quit, only when
 * AngelUtil reports that the player has one.
 */
package ru.aldeza.angels.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.aldeza.angels.common.AngelUtil;

public class AngelListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if (!AngelUtil.hasAngel(player)) return;
		AngelUtil.spawnAngel(player, AngelUtil.getSelectedAngel(player));
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		if (!AngelUtil.hasAngel(player)) return;
		AngelUtil.removeAngel(player, false);
	}
	
	@EventHandler
	public void onManipulate(PlayerArmorStandManipulateEvent e) {
		// Cancels manipulation of every armor stand by any player, not just angel stands.
		e.setCancelled(true);
	}
}
