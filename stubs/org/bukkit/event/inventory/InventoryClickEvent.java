package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's InventoryClickEvent: a click on a 0-based raw slot: the open inventory's
 * slots, then the player's own. */
public class InventoryClickEvent extends Event {

    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Player getWhoClicked() { return whoClicked; }

    public Inventory getInventory() { return inventory; }

    public int getRawSlot() { return slot; }
}
