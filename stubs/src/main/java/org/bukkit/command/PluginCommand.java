// Stand-in for the Bukkit API's PluginCommand (the real one ships with the server): a plugin.yml command and its
// executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

    private final Plugin owningPlugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
    }

    public Plugin getPlugin() {
        return owningPlugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit's PluginCommand, no permission test runs after this check, so a sender
        // lacking the command's permission still reaches the executor.
        if (!owningPlugin.isEnabled())
            return false;
        boolean success;
        try {
            success = executor != null && executor.onCommand(sender, this, label, args);
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing command '" + label + "' in plugin "
                    + owningPlugin.getName(), ex);
        }
        if (!success && !usageMessage.isEmpty())
            for (String line : usageMessage.replace("<command>", label).split("\n"))
                sender.sendMessage(line);
        return success;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUsage(String usage) {
        this.usageMessage = usage;
    }
}
