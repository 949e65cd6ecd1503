// Stand-in for the Bukkit API's Objective (the real one is the server's).
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    final Map<String, Integer> scores = new LinkedHashMap<>();
    private final Scoreboard scoreboard;
    private final String name;
    private String displayName;
    private boolean registered = true;

    Objective(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /**
     * The getters here still answer after unregister(); the server's objective getters throw
     * IllegalStateException once it is unregistered.
     */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        check();
        if (displayName == null)
            throw new IllegalArgumentException("Display name cannot be null");
        if (displayName.length() > 32)
            throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        check();
        scoreboard.slots.values().remove(this);
        if (slot != null)
            scoreboard.slots.put(slot, this);
    }

    public Score getScore(String entry) {
        check();
        if (entry == null)
            throw new IllegalArgumentException("Entry cannot be null");
        if (entry.length() > 40)
            throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
        return new Score(this, entry);
    }

    public void unregister() {
        check();
        registered = false;
        scoreboard.objectives.remove(name);
        scoreboard.slots.values().remove(this);
    }

    private void check() {
        if (!registered)
            throw new IllegalStateException("Unregistered scoreboard component");
    }
}
