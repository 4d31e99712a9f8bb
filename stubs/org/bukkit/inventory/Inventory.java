/*
 * Bukkit's Inventory is an interface; here it is a concrete class.
 */
package org.bukkit.inventory;

/** Stand-in for Bukkit's Inventory: a title and 0-based slots. */
public class Inventory {

    private final String title;
    private final ItemStack[] items;

    public Inventory(String title, int size) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }
}
