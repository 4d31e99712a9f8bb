package org.bukkit.inventory.meta;

import org.bukkit.Color;

/** Stand-in for Bukkit's LeatherArmorMeta: the dye colour. */
public class LeatherArmorMeta extends ItemMeta {

    private Color color;

    /**
     * This is null until set, while Bukkit gives the default leather colour.
     */
    public Color getColor() { return color; }

    public void setColor(Color color) { this.color = color; }
}
