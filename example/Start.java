/*
 * Drives the plugin by hand on the stub server in the current folder. It joins one player with the
 * given permissions, and for each slot argument it opens /angel, prints each filled GUI slot,
 * clicks that slot, runs 20 ticks and prints the stands. It then quits, joins again as a new
 * Player, stops the server and prints both players' messages.
 */
import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Example start: does the server's part with the stand-in in stubs/. Arguments: the player's name,
 * its permissions separated by commas, then the GUI slots (1 to 45) to click, each after /angel.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        Bukkit.start(new File("."));
        Player player = Bukkit.join(args[0], args[1].split(","));
        for (int i = 2; i < args.length; i++) {
            // The GUI is reopened before every click, because a click goes to whatever inventory
            // is open and selecting an angel closes it.
            Bukkit.dispatchCommand(player, "/angel");
            Inventory gui = player.getOpenInventory();
            System.out.println(args[0] + " sees " + gui.getTitle() + ":");
            for (int slot = 0; slot < gui.getSize(); slot++) {
                ItemStack item = gui.getItem(slot);
                if (item != null)
                    System.out.println("  " + (slot + 1) + ": " + item.getType() + ":" + item.getDurability() + " "
                            + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
            }
            // Arguments count slots from 1 and click takes a 0-based raw slot, so argument 11
            // clicks slot 10.
            Bukkit.click(player, Integer.parseInt(args[i]) - 1);
            Bukkit.tick(20);
            stands("clicked " + args[i], player);
        }
        Bukkit.quit(player);
        stands("quit", player);
        // A new Player object with its own message list, so the messages printed at the end are
        // split between the two.
        Player again = Bukkit.join(args[0], args[1].split(","));
        stands("joined again", again);
        Bukkit.stop();
        stands("server stopped", again);
        System.out.println("Messages: " + player.getMessages() + " " + again.getMessages());
    }

    private static void stands(String when, Player player) {
        System.out.println(when + ": player at " + player.getLocation() + ", stands:");
        // The cast holds because the stub World's spawn always creates an ArmorStand.
        for (Entity entity : player.getLocation().getWorld().getEntities())
            System.out.println("    " + entity.getLocation() + " " + ((ArmorStand) entity).getCustomName());
    }
}
