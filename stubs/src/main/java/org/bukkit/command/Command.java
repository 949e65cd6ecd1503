// Stand-in for the Bukkit API's Command (the real one ships with the server).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Bukkit's Command, this stub keeps no permission, label or registration state.
 */
public abstract class Command {

    private final String name;
    protected String description = "";
    protected String usageMessage;
    private List<String> aliases = new ArrayList<>();

    protected Command(String name) {
        this.name = name;
        this.usageMessage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUsage() {
        return usageMessage;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
        return this;
    }
}
