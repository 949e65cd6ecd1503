/*
 * Sends a command's first word to the registered sub-command whose name or alias matches it,
 * ignoring case, and lists the sub-commands the sender may use when no word is given. Entries keep
 * the order they were added in, which sets the order of the help list and of completions, and the
 * first match wins when two entries share a name. Permission is checked before a sub-command runs,
 * and so is the sender's type for player-only entries.
 */
package com.lanrarix.twisthub.utils.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ArgumentExecutor implements CommandExecutor, TabCompleter {

    private final List<CommandArgument> arguments = new ArrayList<>();
    /**
     * Used only as the heading of the help list; usage lines get the label passed to onCommand
     * instead.
     */
    private final String label;

    public ArgumentExecutor(String label) {
        this.label = label;
    }

    public void addArgument(CommandArgument argument) {
        arguments.add(argument);
    }

    private CommandArgument getArgument(String id) {
        for (CommandArgument argument : arguments) {
            String name = argument.getName();
            // A nameless entry is skipped here, so its aliases never match either, though the help
            // list still shows it.
            if (name == null || name.isEmpty())
                continue;
            if (name.equalsIgnoreCase(id))
                return argument;
            for (String alias : argument.getAliases()) {
                if (alias.equalsIgnoreCase(id))
                    return argument;
            }
        }
        return null;
    }

    private static boolean mayUse(CommandSender sender, CommandArgument argument) {
        // A null permission lets anyone use the entry.
        return argument.getPermission() == null || sender.hasPermission(argument.getPermission());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.GOLD + this.label + " commands:");
            for (CommandArgument argument : arguments) {
                if (mayUse(sender, argument))
                    sender.sendMessage(ChatColor.YELLOW + argument.getUsage(label) + ChatColor.GRAY + " - " + argument.getDescription());
            }
            return true;
        }
        CommandArgument argument = getArgument(args[0]);
        if (argument == null) {
            sender.sendMessage(ChatColor.RED + "Unknown sub-command: " + args[0]);
            return true;
        }
        if (!mayUse(sender, argument)) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to do that.");
            return true;
        }
        if (argument.isPlayerOnly() && !(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can do that.");
            return true;
        }
        // The refusals above return true so Bukkit adds no usage text; here the sub-command's own
        // result is passed back unchanged.
        return argument.onCommand(sender, command, label, args);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> results = new ArrayList<>();
        if (args.length == 1) {
            for (CommandArgument argument : arguments) {
                String name = argument.getName();
                // Prefix test that ignores case: "C" matches "config", and an empty word matches
                // every named entry. Aliases and permissions play no part in completion.
                if (name != null && !name.isEmpty() && name.regionMatches(true, 0, args[0], 0, args[0].length()))
                    results.add(name);
            }
            return results;
        }
        CommandArgument argument = getArgument(args[0]);
        // Later words go to the sub-command named by the first word; an unknown first word gives
        // an empty list.
        return argument == null ? results : argument.onTabComplete(sender, command, label, args);
    }
}
