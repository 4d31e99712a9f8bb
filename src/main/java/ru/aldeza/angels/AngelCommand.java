package ru.aldeza.angels;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.aldeza.angels.inventories.AngelsGui;

/**
 * /angel opens the angels GUI for a player; the console gets nothing.
 */
public class AngelCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player)
            new AngelsGui((Player) sender, 0);
        // Returning true, even for the console, keeps Bukkit from sending the command's usage
        // text.
        return true;
    }

}
