/*
 * Holds one player's sidebar: an objective named Assemble in the sidebar slot, where each line is
 * a team keyed by an entry from Assemble's chat colour cache. setLine writes a line's text as the
 * team prefix and suffix and sets its score. removeLines clears lines past the current count.
 * AssembleThread calls both on each pass.
 */
package com.lanrarix.twisthub.scoreboard;

import com.lanrarix.twisthub.scoreboard.events.AssembleBoardCreatedEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class AssembleBoard {

    private final Assemble assemble;
    private final Scoreboard scoreboard;
    private final Objective objective;

    public AssembleBoard(Player player, Assemble assemble) {
        this.assemble = assemble;
        // In hook mode the player's current scoreboard is reused, so other objectives on it stay.
        // Otherwise a new scoreboard is made.
        this.scoreboard = assemble.isHook() ? player.getScoreboard() : Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = this.scoreboard.getObjective("Assemble");
        // An existing Assemble objective on a hooked scoreboard is reused, because registering the
        // same name a second time would fail.
        this.objective = objective != null ? objective : this.scoreboard.registerNewObjective("Assemble", "dummy");
        this.objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(this.scoreboard);
        if (assemble.isCallEvents()) {
            Bukkit.getPluginManager().callEvent(new AssembleBoardCreatedEvent(this));
        }
    }

    public Objective getObjective() {
        return this.objective;
    }

    // Shows the text on line index (0 is the first line) with the given score.
    public void setLine(int index, String text, int score) {
        // The entry is the colour code string for this index, and that string shows nothing by
        // itself. An index at or past the cache length throws.
        String entry = this.assemble.getChatColorCache()[index].toString();
        Team team = this.scoreboard.getTeam(entry);
        if (team == null) {
            team = this.scoreboard.registerNewTeam(entry);
            team.addEntry(entry);
        }
        // The text is split in two: the first part becomes the prefix and the second the suffix
        // around the entry.
        String[] split = AssembleUtils.splitTeamText(text);
        team.setPrefix(split[0]);
        team.setSuffix(split[1]);
        this.objective.getScore(entry).setScore(score);
    }

    // Removes the lines from index on.
    public void removeLines(int index) {
        ChatColor[] colors = this.assemble.getChatColorCache();
        // Stops at the first index with no team, because AssembleThread fills lines from 0 upward.
        // Going from 5 lines to 3, indexes 3 and 4 are reset and their teams unregistered.
        for (; index < colors.length && this.scoreboard.getTeam(colors[index].toString()) != null; index++) {
            this.scoreboard.resetScores(colors[index].toString());
            this.scoreboard.getTeam(colors[index].toString()).unregister();
        }
    }
}
