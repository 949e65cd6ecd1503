// Stand-in for the Bukkit API's CommandSender (the real one ships with the server).
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    void sendMessage(String[] messages);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
