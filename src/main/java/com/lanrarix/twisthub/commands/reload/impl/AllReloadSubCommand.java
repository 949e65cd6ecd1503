/*
 * A reload sub-command named all that re-reads the config, dispatch, scoreboard and tablist files
 * one after another and then sends the messages.reload.all lines from DispatchFile. It passes its
 * name, description and the twisthub.reload permission to CommandArgument.
 */
package com.lanrarix.twisthub.commands.reload.impl;

import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.commands.CommandArgument;
import com.lanrarix.twisthub.utils.files.ConfigFile;
import com.lanrarix.twisthub.utils.files.DispatchFile;
import com.lanrarix.twisthub.utils.files.ScoreboardFile;
import com.lanrarix.twisthub.utils.files.TablistFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class AllReloadSubCommand extends CommandArgument {

    public AllReloadSubCommand() {
        super("all", "Reloads every file.", "twisthub.reload");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        ConfigFile.getConfig().reload();
        DispatchFile.getConfig().reload();
        ScoreboardFile.getConfig().reload();
        TablistFile.getConfig().reload();
        // DispatchFile is reloaded before the reply is read, so edited message lines are used at
        // once.
        for (String line : DispatchFile.getConfig().getStringList("messages.reload.all"))
            CC.sender(sender, line);
        return true;
    }

    @Override
    public String getUsage(String alias) {
        // Built from the alias that was typed. For alias hubreload, the result is "/hubreload "
        // followed by this argument's name.
        return "/" + alias + " " + getName();
    }
}
