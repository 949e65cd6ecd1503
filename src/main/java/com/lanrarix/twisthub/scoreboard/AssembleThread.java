/*
 * Runs the sidebar update loop on a thread that starts in its constructor. Each pass fetches the
 * title and lines from the adapter for every online player who has a board and writes them to that
 * board, then the thread sleeps.
 */
package com.lanrarix.twisthub.scoreboard;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Updates the boards every getTicks() ticks. Assemble.cleanup ends it with stop(); an interrupt ends it too.
 */
public class AssembleThread extends Thread {

    private final Assemble assemble;

    public AssembleThread(Assemble assemble) {
        this.assemble = assemble;
        // Daemon, so the loop does not keep the JVM running at shutdown.
        this.setDaemon(true);
        this.start();
    }

    @Override
    public void run() {
        while (true) {
            try {
                this.tick();
            } catch (Exception e) {
                // Exceptions from a pass are caught so that one failing pass does not end the
                // loop. They are printed only in debug mode.
                if (this.assemble.isDebugMode()) {
                    e.printStackTrace();
                }
            }
            try {
                // One tick is 50 ms, so a getTicks() of 2 sleeps 100 ms. The time spent in tick()
                // comes on top of that.
                Thread.sleep(this.assemble.getTicks() * 50L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void tick() {
        for (Player player : this.assemble.getPlugin().getServer().getOnlinePlayers()) {
            AssembleBoard board = this.assemble.getBoards().get(player.getUniqueId());
            if (board == null) {
                continue;
            }
            board.getObjective().setDisplayName(this.assemble.getAdapter().getTitle(player));
            List<String> lines = this.assemble.getAdapter().getLines(player);
            AssembleStyle style = this.assemble.getAssembleStyle();
            for (int i = 0; i < lines.size(); i++) {
                // For 3 lines, descending from 15 gives 15, 14 and 13, and ascending from 1 gives
                // 3, 2 and 1. The first line therefore always has the highest score.
                int score = style.isDescending() ? style.getStartNumber() - i : style.getStartNumber() + lines.size() - 1 - i;
                board.setLine(i, lines.get(i), score);
            }
            // Clears any lines left over from a longer list on an earlier pass.
            board.removeLines(lines.size());
        }
    }
}
