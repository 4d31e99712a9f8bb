/*
 * Starts and stops the plugin. The constructor keeps the instance for static access. onEnable
 * writes the default config if none exists, registers the angel listener, loads one Angel per key
 * under Angels and binds the angel command. onDisable removes every online player's angel.
 */
package ru.aldeza.angels;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.aldeza.angels.common.Angel;
import ru.aldeza.angels.common.AngelUtil;
import ru.aldeza.angels.listeners.AngelListener;

public class Main extends JavaPlugin {

    private static Main instance;

    public Main() {
        instance = this;
    }

    @Override
    public void onEnable() {

        saveDefaultConfig();

        Bukkit.getPluginManager().registerEvents(new AngelListener(), this);

        loadAngels();

        getCommand("angel").setExecutor(new AngelCommand());
    }

    public static Main getInstance() {
        return instance;
    }

    public void loadAngels(){
        // Each direct key under Angels becomes one registry entry, so keys that differ only in
        // case end up as one entry.
        Set<String> angels = this.getConfig().getConfigurationSection("Angels").getKeys(false);
        if(angels == null) return;
        for(String name : angels) {
            Angel.loadAngel(name, new Angel(name));
        }
    }

    @Override
    public void onDisable() {

        for(Player all : Bukkit.getOnlinePlayers())
            if(AngelUtil.hasAngel(all))
                AngelUtil.removeAngel(all, true);
    }

}
