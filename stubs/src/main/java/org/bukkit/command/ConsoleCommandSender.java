// Stand-in for the Bukkit API's ConsoleCommandSender (the real one is the server's console): prints each message.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        System.out.println(ChatColor.stripColor(message));
    }

    @Override
    public void sendMessage(String[] messages) {
        for (String message : messages)
            sendMessage(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
