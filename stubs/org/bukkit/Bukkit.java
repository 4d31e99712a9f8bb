package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server, not the server itself: it loads the plugin that plugin.yml on the
 * classpath names, lets players join, type, click and quit, advances ticks and stops.
 */
public final class Bukkit {

    private static final List<Player> players = new ArrayList<>();
    private static PluginManager pluginManager;
    private static JavaPlugin plugin;
    private static World world;

    /** Creates and enables the main class, with its data folder plugins/NAME under serverFolder. */
    @SuppressWarnings("unchecked")
    public static void start(File serverFolder) throws ReflectiveOperationException {
        players.clear();
        pluginManager = new PluginManager();
        world = new World();
        BukkitRunnable.cancelAll();
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(serverFolder, "plugins/" + description.get("name")), (Map<String, Object>) description.get("commands"));
        plugin.onEnable();
    }

    public static void stop() {
        plugin.onDisable();
        BukkitRunnable.cancelAll();
    }

    public static Player join(String name, String... permissions) {
        Player player = new Player(name, new Location(world, 0, 64, 0, 0, 0), permissions);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public static void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    /** A line as typed, such as "/angel"; a command that plugin.yml does not declare reaches nothing. */
    public static void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command != null) command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** A click on the 0-based raw slot of the view that the player has open. */
    public static InventoryClickEvent click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
        pluginManager.callEvent(event);
        return event;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) BukkitRunnable.heartbeat();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    /**
     * The owner is ignored here, unlike Bukkit, which makes it the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(title, size);
    }
}
