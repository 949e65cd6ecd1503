// Stand-in for the Bukkit API's CommandExecutor (the real one ships with the server).
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
