// Stand-in for the Bukkit API's Score (the real one is the server's): one entry's score in an objective.
package org.bukkit.scoreboard;

public class Score {

    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    /**
     * Skips Bukkit's unregistered-objective check.
     */
    public int getScore() {
        Integer score = objective.scores.get(entry);
        return score == null ? 0 : score;
    }

    public void setScore(int score) {
        objective.scores.put(entry, score);
    }

}
