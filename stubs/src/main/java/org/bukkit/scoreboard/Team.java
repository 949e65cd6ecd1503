// Stand-in for the Bukkit API's Team (the real one is the server's): entries shown with a prefix and a suffix.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the team's entries, prefix and suffix, and checks that the team is still registered before
 * most calls.
 */
public class Team {

    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";
    private String suffix = "";
    private boolean registered = true;

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    /**
     * Still answers after unregister in this stub, unlike Bukkit, which throws an
     * IllegalStateException.
     */
    public String getName() {
        return name;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public String getPrefix() {
        check();
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = checked(prefix, "Prefix");
    }

    public String getSuffix() {
        check();
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = checked(suffix, "Suffix");
    }

    /** An entry belongs to one team of a scoreboard at a time. */
    public void addEntry(String entry) {
        check();
        if (entry == null)
            throw new IllegalArgumentException("Entry cannot be null");
        for (Team team : scoreboard.teams.values())
            team.entries.remove(entry);
        entries.add(entry);
    }

    public boolean hasEntry(String entry) {
        check();
        return entries.contains(entry);
    }

    public Set<String> getEntries() {
        check();
        return new LinkedHashSet<>(entries);
    }

    public void unregister() {
        check();
        registered = false;
        scoreboard.teams.remove(name);
    }

    private String checked(String text, String what) {
        check();
        if (text == null)
            throw new IllegalArgumentException(what + " cannot be null");
        if (text.length() > 16)
            throw new IllegalArgumentException(what + " '" + text + "' is longer than the limit of 16 characters");
        return text;
    }

    private void check() {
        if (!registered)
            throw new IllegalStateException("Unregistered scoreboard component");
    }
}
