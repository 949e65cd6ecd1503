// Stand-in for the Bukkit API's CommandException (the real one ships with the server).
package org.bukkit.command;

public class CommandException extends RuntimeException {

    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
