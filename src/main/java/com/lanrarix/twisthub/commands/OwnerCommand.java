/*
 * Toggles an in-memory owner mode for players who run /owner and replies with message lines from
 * DispatchFile. The owner set is static, so isOwner answers for every caller, such as the build
 * checks in WorldListerner. Nothing is stored on disk, so the set starts empty each time the class
 * is loaded.
 */
package com.lanrarix.twisthub.commands;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.files.DispatchFile;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OwnerCommand implements CommandExecutor {

    /**
     * Static so isOwner works without an instance. A player stays in the set until they run the
     * command again, because no code here removes entries on quit.
     */
    private static final Set<UUID> owners = new HashSet<>();

    public OwnerCommand() {
        Hub.getInstance().getCommand("owner").setExecutor(this);
    }

    public static boolean isOwner(Player player) {
        return owners.contains(player.getUniqueId());
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(CC.NO_CONSOLE);
            return true;
        }
        Player player = (Player) commandSender;
        String key;
        if (!player.hasPermission("twisthub.owner")) {
            key = "messages.no-permission";
        } else if (owners.remove(player.getUniqueId())) {
            key = "messages.owner.disabled";
        } else {
            owners.add(player.getUniqueId());
            key = "messages.owner.enabled";
        }
        for (String line : DispatchFile.getConfig().getStringList(key))
            CC.sender(player, line);
        return true;
    }
}
