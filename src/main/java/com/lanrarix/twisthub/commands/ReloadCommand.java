/*
 * Handles /hubreload. With the twisthub.reload permission, it reloads the config, dispatch,
 * scoreboard and tablist files and replies with the messages.reload.all lines. Without the
 * permission, it sends the no-permission lines.
 */
package com.lanrarix.twisthub.commands;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.files.ConfigFile;
import com.lanrarix.twisthub.utils.files.DispatchFile;
import com.lanrarix.twisthub.utils.files.ScoreboardFile;
import com.lanrarix.twisthub.utils.files.TablistFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    public ReloadCommand() {
        Hub.getInstance().getCommand("hubreload").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        // The key starts as the refusal and changes only after all four reloads have run. There is
        // no Player check, so the console can reload as well.
        String key = "messages.no-permission";
        if (commandSender.hasPermission("twisthub.reload")) {
            ConfigFile.getConfig().reload();
            DispatchFile.getConfig().reload();
            ScoreboardFile.getConfig().reload();
            TablistFile.getConfig().reload();
            key = "messages.reload.all";
        }
        // On success the reply is read from the dispatch file that was just reloaded, so edited
        // message text shows at once.
        for (String line : DispatchFile.getConfig().getStringList(key))
            CC.sender(commandSender, line);
        return true;
    }
}
