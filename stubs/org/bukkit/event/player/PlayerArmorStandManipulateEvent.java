/*
 * Holds no stand or items, unlike Bukkit's.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerArmorStandManipulateEvent. */
public class PlayerArmorStandManipulateEvent extends PlayerEvent {

    public PlayerArmorStandManipulateEvent(Player player) {
        super(player);
    }
}
