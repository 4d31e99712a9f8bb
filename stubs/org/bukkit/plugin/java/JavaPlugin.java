package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's JavaPlugin: its data folder, config.yml and the commands its plugin.yml declares. */
public abstract class JavaPlugin implements Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File dataFolder;
    private ConfigurationSection config;

    /** Called by the stand-in server once it has created the plugin. */
    public void init(File dataFolder, Map<String, Object> declaredCommands) {
        // Bukkit has no such method; before it runs, the null folder makes config.yml resolve
        // against the working directory.
        this.dataFolder = dataFolder;
        if (declaredCommands != null)
            for (String name : declaredCommands.keySet()) commands.put(name, new PluginCommand());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists())
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
    }

    public ConfigurationSection getConfig() {
        // A missing config.yml throws here, whereas Bukkit's getConfig yields an empty
        // configuration.
        if (config == null)
            try (Reader in = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
                config = new ConfigurationSection(new Yaml().load(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        return config;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
