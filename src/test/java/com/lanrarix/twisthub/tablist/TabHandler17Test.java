/*
 * Runs the tab handler with the 1.7 adapter over server ticks, then replays the player-info
 * packets sent to one player to rebuild the client's tab list. The list must end with 80 distinct
 * names of at most 16 characters each, and changed text must replace the old entry.
 */
package com.lanrarix.twisthub.tablist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.TestHub;
import com.lanrarix.twisthub.tablist.shared.TabHandler;
import com.lanrarix.twisthub.tablist.shared.entry.TabElement;
import com.lanrarix.twisthub.tablist.v1_7_R4.v1_7_R4TabAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.server.v1_7_R4.Packet;
import net.minecraft.server.v1_7_R4.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

public class TabHandler17Test {

    @Test
    public void playerReceivesEntriesAndChangedTextReplacesOld() {
        System.setProperty("standin.version", "1.7.10");
        TestHub.hub();
        CraftPlayer player = (CraftPlayer) Bukkit.getServer().join("Steve");
        final TabElement element = new TabElement();
        element.add(0, 0, "A");
        element.add(1, 0, "A very long text");
        new TabHandler(new v1_7_R4TabAdapter(), p -> element, Hub.getInstance(), 20L);
        // The first tick sends the first entries; the change to slot (0, 0) is made after it, so
        // only the later ticks can carry it.
        Bukkit.getServer().tick();
        element.add(0, 0, "B");
        for (int i = 0; i < 20; i++) {
            Bukkit.getServer().tick();
        }

        // the client's list: an entry is added, or removed when not online
        List<String> list = new ArrayList<>();
        for (Packet packet : player.getHandle().playerConnection.sent) {
            PacketPlayOutPlayerInfo info = (PacketPlayOutPlayerInfo) packet;
            if (info.online) {
                list.add(info.name);
            } else {
                // An entry that is removed must have been added before; remove returns false for a
                // name the client never had.
                assertTrue(list.remove(info.name));
            }
        }
        assertEquals(80, new HashSet<>(list).size());
        assertTrue(list.get(0).startsWith("B"));
        // Long text is cut to fit the 16-character limit but keeps its start.
        assertTrue(list.get(1).startsWith("A very long "));
        for (String name : list) {
            assertTrue(name.length() <= 16);
        }
    }
}
