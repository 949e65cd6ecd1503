/*
 * Handles /setspawn for players. With the twisthub.setspawn permission, it stores the player's
 * current location in ConfigFile under spawn-location, as text from Util.locationToString, saves
 * the file, and replies with the matching DispatchFile lines.
 */
package com.lanrarix.twisthub.commands;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.Util;
import com.lanrarix.twisthub.utils.files.ConfigFile;
import com.lanrarix.twisthub.utils.files.DispatchFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {

    public SetSpawnCommand() {
        Hub.getInstance().getCommand("setspawn").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        // Only a player has a location to record, so the console is turned away before any
        // permission check.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(CC.NO_CONSOLE);
            return true;
        }
        Player player = (Player) commandSender;
        // The reply key stays as the refusal unless the spawn has been set and saved.
        String key = "messages.no-permission";
        if (player.hasPermission("twisthub.setspawn")) {
            ConfigFile.getConfig().set("spawn-location", Util.locationToString(player.getLocation()));
            ConfigFile.getConfig().save();
            key = "messages.setspawn";
        }
        for (String line : DispatchFile.getConfig().getStringList(key))
            CC.sender(player, line);
        return true;
    }
}
