// Stand-in for the Bukkit API's Scoreboard (the real one is the server's): objectives, scores and teams.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps objectives and teams in insertion-ordered maps keyed by name.
 */
public class Scoreboard {

    final Map<String, Objective> objectives = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<DisplaySlot, Objective> slots = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        if (name == null || criteria == null)
            throw new IllegalArgumentException("Objective name and criteria cannot be null");
        if (name.length() > 16)
            throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        if (objectives.containsKey(name))
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective objective = new Objective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(String name) {
        if (name == null)
            throw new IllegalArgumentException("Name cannot be null");
        return objectives.get(name);
    }

    public Objective getObjective(DisplaySlot slot) {
        if (slot == null)
            throw new IllegalArgumentException("Display slot cannot be null");
        return slots.get(slot);
    }

    public Team registerNewTeam(String name) {
        if (name == null)
            throw new IllegalArgumentException("Team name cannot be null");
        if (name.length() > 16)
            throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
        if (teams.containsKey(name))
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        if (name == null)
            throw new IllegalArgumentException("Team name cannot be null");
        return teams.get(name);
    }

    /**
     * A null entry gives null in this stub, unlike Bukkit, which throws an
     * IllegalArgumentException.
     */
    public Team getEntryTeam(String entry) {
        for (Team team : teams.values())
            if (team.hasEntry(entry))
                return team;
        return null;
    }

    /** Every entry that has a score in some objective. */
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (Objective objective : objectives.values())
            entries.addAll(objective.scores.keySet());
        return entries;
    }

    public void resetScores(String entry) {
        if (entry == null)
            throw new IllegalArgumentException("Entry cannot be null");
        for (Objective objective : objectives.values())
            objective.scores.remove(entry);
    }
}
