/*
 * A reload sub-command named config that re-reads only ConfigFile and answers with the
 * messages.reload.config lines from DispatchFile. The twisthub.reload permission is passed to
 * CommandArgument.
 */
package com.lanrarix.twisthub.commands.reload.impl;

import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.commands.CommandArgument;
import com.lanrarix.twisthub.utils.files.ConfigFile;
import com.lanrarix.twisthub.utils.files.DispatchFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ConfigReloadSubCommand extends CommandArgument {

    public ConfigReloadSubCommand() {
        super("config", "Reloads the config file.", "twisthub.reload");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        ConfigFile.getConfig().reload();
        // The reply comes from DispatchFile, which this command does not reload. Edited message
        // text therefore needs the dispatch or all sub-command.
        for (String line : DispatchFile.getConfig().getStringList("messages.reload.config"))
            CC.sender(sender, line);
        return true;
    }

    @Override
    public String getUsage(String alias) {
        return "/" + alias + " " + getName();
    }
}
