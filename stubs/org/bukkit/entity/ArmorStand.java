/*
 * Setters only store their values; unlike in Bukkit, nothing is drawn for them.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's ArmorStand: what is set on it is kept. */
public class ArmorStand extends Entity {

    private ItemStack helmet, chestplate;
    private String customName;
    private boolean customNameVisible, gravity = true, small, visible = true, arms, canPickupItems;

    public ArmorStand(Location location) {
        super(location);
    }

    public ItemStack getHelmet() { return helmet; }

    public void setHelmet(ItemStack helmet) { this.helmet = helmet; }

    public ItemStack getChestplate() { return chestplate; }

    public void setChestplate(ItemStack chestplate) { this.chestplate = chestplate; }

    public String getCustomName() { return customName; }

    public void setCustomName(String customName) { this.customName = customName; }

    public void setCustomNameVisible(boolean customNameVisible) { this.customNameVisible = customNameVisible; }

    public boolean hasGravity() { return gravity; }

    public void setGravity(boolean gravity) { this.gravity = gravity; }

    public boolean isSmall() { return small; }

    public void setSmall(boolean small) { this.small = small; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setArms(boolean arms) { this.arms = arms; }

    public void setCanPickupItems(boolean canPickupItems) { this.canPickupItems = canPickupItems; }
}
