/*
 * Wraps a Bukkit chest inventory whose buttons map a 1-based slot to an item, a click action and a
 * close flag. Instances are cached by title, so every caller asking for the same title shares one
 * chest, its buttons and its updaters. Each instance builds a click listener that cancels clicks
 * in any view with its title and runs the matching button. It also runs a task that every 20 ticks
 * hands the chest to each registered updater.
 */
package ru.aldeza.angels.inventories;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import ru.aldeza.angels.Main;
import ru.aldeza.angels.listeners.AbstractListener;

public class ChestInventory {

    private Map<Integer, ItemClicker> items;
    private Map<Player, Consumer<ChestInventory>> updaters;
    private Inventory inventory;

    private static Map<String, ChestInventory> inventoryMap = Maps.newHashMap();

    public Map<Integer, ItemClicker> getItemMap() {
        return items;
    }

    private final AbstractListener listener = new AbstractListener(Main.getInstance()) {

        @EventHandler
        public void onClick(InventoryClickEvent e) {
            Player player = (Player) e.getWhoClicked();
            // Matching is by title, so every open view of a chest with this title is handled. The
            // whole click is cancelled, including clicks in the player's own inventory.
            if (e.getInventory().getTitle().equals(inventory.getTitle()) ) {
                e.setCancelled(true);
                for(int slot : items.keySet()) {
                    ItemClicker clicker = items.get(slot);
                    // button slots are 1-based, raw slots 0-based, the player's own after the menu's
                    if(e.getRawSlot() == slot - 1) {
                        // For example, a button at slot 42 answers raw slot 41. Closing comes
                        // before the action, so a menu the action opens is not closed afterwards.
                        if(clicker.isCloseInventory())
                            player.closeInventory();
                        clicker.getClickRunnable().run();
                    }
                }
            }
        }

    };

    private final BukkitRunnable runnable = new BukkitRunnable() {
            @Override
            public void run() {
                // Each registered consumer receives this same chest, whatever player it was stored
                // under.
                for(Player player : updaters.keySet()){
                    updaters.get(player).accept(ChestInventory.this);
                }
            }
    };

    ChestInventory(String title, int rows) {
        inventory = Bukkit.createInventory(null, rows * 9, title);
        items = Maps.newHashMap();
        updaters = Maps.newHashMap();
        // Starts at once on creation and repeats every 20 ticks, even when there are no updaters.
        runnable.runTaskTimer(Main.getInstance(), 0, 20);
    }

    public static ChestInventory create(String title, int rows) {
        // rows is used only when the title is new; a cached chest keeps its first size.
        ChestInventory inventory = inventoryMap.get(title);
        if(inventory == null) {
            inventory = new ChestInventory(title, rows);
            inventoryMap.put(title, inventory);
        }
        return inventory;
    }

    public void setItem(int slot, ItemStack item) {
        setItem(slot, item, () -> {});
    }

    public void setItem(int slot, ItemStack item, boolean closeInventory) {
        setItem(slot, item, closeInventory, () -> {});
    }

    public void setItem(int slot, ItemStack item, Runnable runnable) {
        setItem(slot, item, false, runnable);
    }

    public void setItem(int slot, ItemStack item, boolean closeInventory, Runnable runnable) {
        // Valid slots run from 1 to rows * 9, for example 1 to 45 for five rows.
        inventory.setItem(slot - 1, item);
        click(slot, new ItemClicker(item, runnable, closeInventory));
    }

    private void click(int slot, ItemClicker clicker) {
        // A later button on the same slot replaces the earlier one.
        items.put(slot, clicker);
    }

    public int getRows() { return inventory.getSize() / 9; }

    public List<ItemStack> getItems() {
        List<ItemStack> list = new ArrayList<>();
        // The order follows the HashMap, not slot order.
        for (ItemClicker clicker : items.values()) {
            list.add(clicker.getItem());
        }
        return list;
    }

    public void open(Player player) {
        player.openInventory(inventory);
    }

    public void open(Player player, Consumer<ChestInventory> done) {
        open(player);
        // A second open for the same player replaces that player's updater.
        updaters.put(player, done);
    }

    public static class ItemClicker {

        private ItemStack item;
        private Runnable clickRunnable;
        private boolean closeInventory;

        ItemClicker(ItemStack item, Runnable clickRunnable, boolean closeInventory) {
            this.item = item;
            this.clickRunnable = clickRunnable;
            this.closeInventory = closeInventory;
        }

        boolean isCloseInventory() {
            return closeInventory;
        }

        public ItemStack getItem() { return item; }

        public Runnable getClickRunnable() {
            return clickRunnable;
        }

    }

}
