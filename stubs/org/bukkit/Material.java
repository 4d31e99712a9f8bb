package org.bukkit;

/** Stand-in for Bukkit's Material of the 1.8-1.12 generation: the materials used. */
public enum Material {
    ARROW, BARRIER, LEATHER_CHESTPLATE, SIGN, SKULL_ITEM, STAINED_GLASS_PANE
}
