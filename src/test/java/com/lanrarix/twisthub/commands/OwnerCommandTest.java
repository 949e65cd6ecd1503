/*
 * Checks that the owner command turns owner mode on and then off for an operator, and never turns
 * it on for a player without operator rights.
 */
package com.lanrarix.twisthub.commands;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrarix.twisthub.TestHub;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

public class OwnerCommandTest {

    @Test
    public void togglesOwnerModeForPermittedPlayersOnly() {
        TestHub.hub();
        // Built only for what its construction sets up; the object itself is dropped.
        new OwnerCommand();
        Player owner = Bukkit.getServer().join("Owner");
        owner.setOp(true);
        Bukkit.getServer().dispatchCommand(owner, "owner");
        assertTrue(OwnerCommand.isOwner(owner));
        Bukkit.getServer().dispatchCommand(owner, "owner");
        assertFalse(OwnerCommand.isOwner(owner));

        Player guest = Bukkit.getServer().join("Guest");
        Bukkit.getServer().dispatchCommand(guest, "owner");
        assertFalse(OwnerCommand.isOwner(guest));
    }
}
