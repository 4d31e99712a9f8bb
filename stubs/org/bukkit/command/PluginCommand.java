package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml, handed to its executor. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // No usage text is sent on false here, unlike Bukkit.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
