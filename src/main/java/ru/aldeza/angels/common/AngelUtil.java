/*
 * Keeps at most one angel per lower-cased player name, stored as a pair of a repeating task and a
 * per-player Angel that holds its armor stand. spawnAngel dresses a small invisible stand from the
 * config and starts a task that moves it beside the player every tick. selectAngel replaces any
 * current angel first, and removeAngel cancels the task and deletes the stand. getSelectedAngel
 * and removeAngel dereference the stored entry, so they need hasAngel to be true.
 */
package ru.aldeza.angels.common;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scheduler.BukkitRunnable;

import ru.aldeza.angels.Main;

public final class AngelUtil {

    /**
     * Player names that differ only in case share one entry.
     */
    private static Map<String, Map.Entry<BukkitRunnable, Angel>> updaters = Maps.newHashMap();

    public static Angel getSelectedAngel(Player player){
        return updaters.get(player.getName().toLowerCase()).getValue();
    }

    public static void selectAngel(Player player, Angel angel){
        // Removing first cancels the old task and stand; a bare put would drop the entry while
        // that task kept running.
        if(hasAngel(player))
            removeAngel(player, true);
        spawnAngel(player, angel);
    }

    public static boolean hasAngel(Player player) {
        return updaters.containsKey(player.getName().toLowerCase());
    }

    public static void removeAngel(Player player, boolean playerClear){
        Map.Entry<BukkitRunnable, Angel> entry = updaters.get(player.getName().toLowerCase());
        entry.getKey().cancel();
        entry.getValue().getArmorStand().remove();
        // With playerClear false the cancelled entry stays in the map, so hasAngel still returns
        // true.
        if(playerClear) updaters.remove(player.getName().toLowerCase());
    }

    private static final BlockFace[] axis = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
    private static final BlockFace[] radial = {BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST, BlockFace.SOUTH_EAST, BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.NORTH_WEST};

    private static BlockFace yawToFace(float yaw, boolean useSubCardinalDirections) {
        if (useSubCardinalDirections) {
            // Rounding yaw / 45 picks the nearest of eight faces, and & 7 wraps negatives. For -90
            // the rounded value is -2, and -2 & 7 = 6, which is WEST; for 360 it is 8, and 8 & 7 =
            // 0, which is NORTH.
            return radial[Math.round(yaw / 45f) & 0x7];
        } else {
            return axis[Math.round(yaw / 90f) & 0x3];
        }
    }

    public static void spawnAngel(Player player, Angel angel){
        Location playerLocation = player.getLocation().clone();
        // Turning the yaw back by 90 puts the stand to one side: a yaw of 0 becomes -90, which is
        // WEST, so the stand sits at x - 1 and one block up.
        BlockFace face = yawToFace(playerLocation.getYaw() - 90, true);
        Location angelLocation = player.getLocation().clone().add(face.getModX(), 1, face.getModZ());
        ArmorStand stand = angelLocation.getWorld().spawn(angelLocation, ArmorStand.class);
        String texture = Main.getInstance().getConfig().getString("Angels." + angel.getName() + ".SkullTexture");
        ItemStack skull = ItemUtil.createSkullTexture(texture);
        ItemStack leatherChestplate = ItemUtil.createItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta meta = (LeatherArmorMeta) leatherChestplate.getItemMeta();
        int r = Main.getInstance().getConfig().getInt("Angels." + angel.getName() + ".Chestplate.R");
        int g = Main.getInstance().getConfig().getInt("Angels." + angel.getName() + ".Chestplate.G");
        int b = Main.getInstance().getConfig().getInt("Angels." + angel.getName() + ".Chestplate.B");
        // Missing color keys read as 0, and values outside 0 to 255 make Color.fromRGB throw.
        meta.setColor(Color.fromRGB(r,g,b));
        leatherChestplate.setItemMeta(meta);
        boolean useCustomName = Main.getInstance().getConfig().getBoolean("Angels." + angel.getName() + ".CustomName.Allow");
        if(useCustomName) {
            List<String> messages = Main.getInstance().getConfig().getStringList("Angels." + angel.getName() + ".CustomName.Messages");
            // The message is drawn once per spawn, and nextInt needs a non-empty Messages list.
            String randomMessage = ChatColor.translateAlternateColorCodes('&', messages.get(new Random().nextInt(messages.size())));
            stand.setCustomNameVisible(true);
            stand.setCustomName(randomMessage);
        }
        stand.setHelmet(skull);
        stand.setChestplate(leatherChestplate);
        stand.setGravity(false);
        stand.setSmall(true);
        stand.setVisible(false);
        stand.setArms(false);
        stand.setCanPickupItems(false);
        // Each player keeps an own Angel holding that player's stand, so removing it leaves others' stands.
        Angel own = new Angel(angel.getName());
        own.setArmorStand(stand);
        BukkitRunnable runnable = new BukkitRunnable() {
            @Override
            public void run() {
                if(player == null) return;
                // Repeats the spawn offset from the current yaw on every tick, so the stand
                // follows the player's turns and movement.
                Location playerLocation = player.getLocation().clone();
                BlockFace face = yawToFace(playerLocation.getYaw() - 90, true);
                Location angelLocation = player.getLocation().clone().add(face.getModX(), 1, face.getModZ());
                stand.teleport(angelLocation);
                // Particles are sent to every online player, half a block above the stand.
                for(Player all : Bukkit.getOnlinePlayers())
                    all.spigot().playEffect(angelLocation.clone().add(0, 0.5, 0), Effect.SPELL, 0, 0, 0, 0, 0, 0, 3, 50);
            }
        };
        runnable.runTaskTimer(Main.getInstance(), 0L, 1L);
        Map.Entry<BukkitRunnable, Angel> entry = Maps.immutableEntry(runnable, own);
        updaters.put(player.getName().toLowerCase(), entry);
    }

}
