/*
 * Builds an executor with five reload sub-commands, one of them made player-only, and checks help
 * listing, dispatch, refusals, use from the console and tab completion. Each test gets a fresh
 * executor that setUp fills, while the hub and the server are shared by all tests.
 */
package com.lanrarix.twisthub.utils.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrarix.twisthub.TestHub;
import com.lanrarix.twisthub.commands.ReloadCommand;
import com.lanrarix.twisthub.commands.reload.impl.AllReloadSubCommand;
import com.lanrarix.twisthub.commands.reload.impl.ConfigReloadSubCommand;
import com.lanrarix.twisthub.commands.reload.impl.DispatchReloadSubCommand;
import com.lanrarix.twisthub.commands.reload.impl.ScoreboardReloadSubCommand;
import com.lanrarix.twisthub.commands.reload.impl.TabListReloadSubCommand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class ArgumentExecutorTest {

    private final ArgumentExecutor hub = new ArgumentExecutor("hub");
    private Player op;
    private Player guest;

    @Before
    public void setUp() {
        TestHub.hub();
        hub.addArgument(new AllReloadSubCommand());
        hub.addArgument(new ConfigReloadSubCommand());
        hub.addArgument(new TabListReloadSubCommand());
        // An anonymous subclass whose initializer sets isPlayerOnly, so only this entry refuses a
        // sender that is not a player.
        hub.addArgument(new DispatchReloadSubCommand() {{ isPlayerOnly = true; }});
        hub.addArgument(new ScoreboardReloadSubCommand());
        op = Bukkit.getServer().join("Op");
        op.setOp(true);
        guest = Bukkit.getServer().join("Guest");
    }

    private static String text(Player player) {
        return String.join("\n", player.getMessages());
    }

    @Test
    public void listsTheSubCommandsTheSenderMayUse() {
        hub.onCommand(op, null, "hub", new String[0]);
        hub.onCommand(guest, null, "hub", new String[0]);
        assertTrue(text(op).contains("/hub config"));
        assertTrue(text(op).contains("Reloads the dispatch file."));
        // The test expects the plain player to lack the permission for "all", so the help list
        // leaves it out.
        assertTrue(!text(guest).contains("/hub all"));
    }

    @Test
    public void runsTheNamedSubCommandOrRefuses() {
        // Mixed case still finds "dispatch"; the operator is a player, so the player-only check
        // passes and no message is sent.
        assertTrue(hub.onCommand(op, null, "hub", new String[]{"DisPatch"}));
        assertEquals(Collections.emptyList(), op.getMessages());
        hub.onCommand(op, null, "hub", new String[]{"nope"});
        assertTrue(text(op).contains("Unknown sub-command: nope"));
        hub.onCommand(guest, null, "hub", new String[]{"config"});
        assertTrue(text(guest).contains("permission"));

        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The console's messages reach standard output, so the output is captured to find the
        // refusal text.
        System.setOut(new PrintStream(console));
        try {
            hub.onCommand(Bukkit.getConsoleSender(), null, "hub", new String[]{"dispatch"});
        } finally {
            // Restored in finally so later output is not swallowed if the call throws.
            System.setOut(out);
        }
        assertTrue(console.toString().contains("Only players"));
    }

    @Test
    public void theConsoleReloads() {
        CommandSender console = Bukkit.getConsoleSender();
        assertTrue(hub.onCommand(console, null, "hub", new String[]{"all"}));
        new ReloadCommand();
        assertTrue(Bukkit.getServer().dispatchCommand(console, "hubreload"));
        assertTrue(new TabListReloadSubCommand().onCommand(console, null, "hub", new String[0]));
        try {
            new ScoreboardReloadSubCommand().onCommand(console, null, "hub", new String[0]);
            // Reached only if the call returns normally.
            fail();
        } catch (IllegalArgumentException hiddenMessageKey) {
            // past the sender and the reload, up to its message key, which is hidden
        }
    }

    @Test
    public void completesNamesThenTheSubCommand() {
        assertEquals(Arrays.asList("config"), hub.onTabComplete(op, null, "hub", new String[]{"C"}));
        // Only three of the five come back; the code gives that only if the other two entries have
        // no name, since an empty word matches every named entry. The order is the order in which
        // the entries were added.
        assertEquals(Arrays.asList("all", "config", "dispatch"), hub.onTabComplete(op, null, "hub", new String[]{""}));
        // A second word goes to the "all" sub-command, and the test expects it to offer nothing.
        assertEquals(Collections.emptyList(), hub.onTabComplete(op, null, "hub", new String[]{"all", ""}));
    }
}
