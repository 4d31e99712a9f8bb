/*
 * Unlike Bukkit's Player, getOpenInventory gives the inventory itself, or null when none is open,
 * and closeInventory fires no close event; messages and effects are only recorded.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's Player: its permissions, the messages it got and the inventory it has open. */
public class Player extends Entity implements CommandSender {

    private final String name;
    private final List<String> permissions = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final Spigot spigot = new Spigot();
    private Inventory openInventory;

    public Player(String name, Location location, String... permissions) {
        super(location);
        this.name = name;
        for (String permission : permissions) this.permissions.add(permission.toLowerCase());
    }

    public String getName() { return name; }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    public List<String> getMessages() { return messages; }

    public Inventory getOpenInventory() { return openInventory; }

    public void openInventory(Inventory inventory) { openInventory = inventory; }

    public void closeInventory() { openInventory = null; }

    public Spigot spigot() { return spigot; }

    /** Keeps each effect the player was shown, as "EFFECT x,y,z". */
    public static class Spigot {

        private final List<String> shown = new ArrayList<>();

        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                               float offsetZ, float speed, int particleCount, int radius) {
            shown.add(effect + " " + location);
        }

        public List<String> getShown() { return shown; }
    }
}
