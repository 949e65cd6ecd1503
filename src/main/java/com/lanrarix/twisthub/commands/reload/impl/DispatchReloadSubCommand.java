package com.lanrarix.twisthub.commands.reload.impl;

import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.commands.CommandArgument;
import com.lanrarix.twisthub.utils.files.DispatchFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DispatchReloadSubCommand extends CommandArgument {

    public DispatchReloadSubCommand() {
        super("dispatch", "Reloads the dispatch file.", "twisthub.reload");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        Player player = (Player) sender;
        DispatchFile.getConfig().reload();
        for (String line : DispatchFile.getConfig().getStringList("messages.reload.dispatch"))
            CC.sender(player, line);
        return true;
    }

    @Override
    public String getUsage(String alias) {
        return "/" + alias + " " + getName();
    }
}
