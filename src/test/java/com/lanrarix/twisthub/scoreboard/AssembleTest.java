/*
 * Steps the scoreboard's update thread by hand to check what a joining player's sidebar shows, how
 * it follows new lines, and that it is removed when the player quits. getTitle blocks for Alex
 * until the test releases a permit, and it signals each entry with another permit, so the test
 * knows where a pass has got to. A listener that cancels board creation for one name shows that no
 * board is kept in that case.
 */
package com.lanrarix.twisthub.scoreboard;

import static org.junit.Assert.*;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.TestHub;
import com.lanrarix.twisthub.scoreboard.events.AssembleBoardCreateEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Team;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AssembleTest {

    // The thread stops in getTitle for Alex until the test lets it go on.
    private final Semaphore updating = new Semaphore(0);
    /**
     * Permits handed to the blocked update; update() releases one and then waits until getTitle is
     * entered again, by which time the pass it let go has moved past that player.
     */
    private final Semaphore resume = new Semaphore(0);
    /**
     * Volatile because the update thread reads it while the test swaps it.
     */
    private volatile List<String> lines = Arrays.asList("§aOnline: 12", "§eWelcome to the hub!");
    private Assemble assemble;

    public static class Canceller implements Listener {
        @EventHandler
        public void onCreate(AssembleBoardCreateEvent event) {
            event.setCancelled(event.getPlayer().getName().equals("Hidden"));
        }
    }

    @Before
    public void setUp() {
        TestHub.hub();
        assemble = new Assemble(Hub.getInstance(), new AssembleAdapter() {
            public String getTitle(Player player) {
                if (player.getName().equals("Alex")) {
                    updating.release();
                    resume.acquireUninterruptibly();
                }
                return "§6Hub";
            }

            public List<String> getLines(Player player) {
                return lines;
            }
        });
        assemble.setAssembleStyle(AssembleStyle.VIPER);
    }

    @After
    public void tearDown() {
        assemble.cleanup();
    }

    private void update() throws InterruptedException {
        resume.release();
        // The five-second bound makes a stuck update thread fail the test instead of hanging it.
        assertTrue(updating.tryAcquire(5, TimeUnit.SECONDS));
    }

    // The sidebar's teams, top line first.
    private static List<Team> sidebar(Player player) {
        Scoreboard board = player.getScoreboard();
        final Objective objective = board.getObjective(DisplaySlot.SIDEBAR);
        // Every call also checks the title that getTitle returned.
        assertEquals("§6Hub", objective.getDisplayName());
        List<String> entries = new ArrayList<>(board.getEntries());
        Collections.sort(entries, (a, b) -> objective.getScore(b).getScore() - objective.getScore(a).getScore());
        List<Team> teams = new ArrayList<>();
        for (String entry : entries) {
            teams.add(board.getEntryTeam(entry));
        }
        return teams;
    }

    @Test
    public void joiningPlayerSeesLinesInOrderUntilQuit() throws Exception {
        Player alex = Bukkit.getServer().join("Alex");
        // The first permit only confirms that the first pass is blocked in this player's title.
        assertTrue(updating.tryAcquire(5, TimeUnit.SECONDS));
        update();
        List<Team> teams = sidebar(alex);
        assertEquals(2, teams.size());
        assertEquals("§aOnline: 12", teams.get(0).getPrefix());
        // The long line is split across one team: "§eWelcome to the" goes in the prefix and "
        // hub!" in the suffix, which starts with the carried-over colour "§e".
        assertEquals("§eWelcome to the", teams.get(1).getPrefix());
        assertEquals("§e hub!", teams.get(1).getSuffix());

        lines = Collections.singletonList("§eWelcome to the hub!");
        update();
        assertEquals("§eWelcome to the", sidebar(alex).get(0).getPrefix());
        // Only one line is left, so the old second line's team is gone and the remaining line now
        // heads the sidebar.
        assertEquals(1, sidebar(alex).size());

        Bukkit.getServer().quit(alex);
        // Many permits, so the update thread is not left blocked in getTitle after the quit.
        resume.release(100);
        assertFalse(assemble.getBoards().containsKey(alex.getUniqueId()));
        assertNull(alex.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
    }

    @Test
    public void cancelledCreateEventLeavesNoBoard() {
        Bukkit.getPluginManager().registerEvents(new Canceller(), Hub.getInstance());
        Player hidden = Bukkit.getServer().join("Hidden");
        assertFalse(assemble.getBoards().containsKey(hidden.getUniqueId()));
    }
}
