// Stand-in for the Bukkit API's Player (the real one is the server's CraftPlayer): chat (kept in memory),
// permissions, flight, scoreboard, commands; sounds, effects and experience have no client to show them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender {

    private final List<String> messages = new ArrayList<>();
    private String displayName;
    private boolean op;
    private boolean allowFlight;
    private boolean flying;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

    public Player(String name, UUID uniqueId) {
        super(name, uniqueId);
        this.displayName = name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public void sendMessage(String[] messages) {
        for (String message : messages)
            sendMessage(message);
    }

    /** Stand-in only: the chat lines this player was sent. */
    public List<String> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    @Override
    public boolean hasPermission(String name) {
        if (name == null)
            throw new IllegalArgumentException("Permission name cannot be null");
        // Any name answers with the op flag; Bukkit does that only for unregistered permissions,
        // otherwise using the permission's default and attachments.
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isOnline() {
        return Bukkit.getServer().getPlayer(getUniqueId()) == this;
    }

    public Player getPlayer() {
        return isOnline() ? this : null;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        if (!allowFlight)
            flying = false;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight)
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        this.flying = flying;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        if (scoreboard == null)
            throw new IllegalArgumentException("Scoreboard cannot be null");
        this.scoreboard = scoreboard;
    }

    /**
     * Experience is dropped; the server would add it to the player's totals.
     */
    public void giveExp(int amount) {
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public void playEffect(Location location, Effect effect, int data) {
    }

    /**
     * Only the channel check is kept; nothing is sent, and Bukkit's message size limit is not
     * checked.
     */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel))
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `"
                    + channel + "'.");
    }
}
