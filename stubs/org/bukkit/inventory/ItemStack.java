package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Stand-in for Bukkit's ItemStack: a material, a durability and the meta that fits the material. */
public class ItemStack {

    private Material type;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        meta = type == Material.SKULL_ITEM ? new SkullMeta()
                : type == Material.LEATHER_CHESTPLATE ? new LeatherArmorMeta() : new ItemMeta();
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public short getDurability() { return durability; }

    public void setDurability(short durability) { this.durability = durability; }

    /**
     * Gives the held meta itself, while Bukkit gives a copy, so edits there need setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta; }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }
}
