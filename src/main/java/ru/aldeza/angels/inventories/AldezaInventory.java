/*
 * Base for chest menus. The constructor runs the setup runnable and takes the shared
 * ChestInventory for the title. It then either fills the chest once with generate and opens it, or
 * opens it and lets the chest rerun generate on its 20-tick timer.
 */
package ru.aldeza.angels.inventories;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class AldezaInventory {

    protected ChestInventory inventory;

    public AldezaInventory(Player player, String title, int rows, boolean updater, Runnable command) {
        // Runs before generate and before subclass fields are set, which is why AngelsGui passes
        // its page through a static.
        command.run();
        inventory = create(title, rows);
        if (updater) {
            openWithUpdater(player);
        } else {
            generate(player, inventory);
            open(player);
        }
    }

    private ChestInventory create(String title, int rows) {
        return ChestInventory.create(title, rows);
    }

    protected void addButton(int slot, ItemStack itemStack) {
        inventory.setItem(slot, itemStack, () -> {});
    }

    protected void addButton(int slot, ItemStack itemStack, Runnable clicked) {
        inventory.setItem(slot, itemStack, clicked);
    }

    protected void addButton(int slot, ItemStack itemStack, Runnable clicked, boolean closeInventory) {
        inventory.setItem(slot, itemStack, closeInventory, clicked);
    }

    private void open(Player player) {
        inventory.open(player);
    }

    private void openWithUpdater(Player player) {
        inventory.open(player, inv -> generate(player, inv));
    }

    public abstract void generate(Player player, ChestInventory inventory);

}
