/*
 * Runs the tab handler with the 1.8 adapter for one tick and inspects the first two packets sent
 * to the player: the header and footer, then one ADD_PLAYER packet that carries all 80 slots.
 * Empty slots get an empty name. Each slot's profile name sorts after the one before it, so the
 * client keeps the slots in order.
 */
package com.lanrarix.twisthub.tablist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.TestHub;
import com.lanrarix.twisthub.tablist.shared.TabHandler;
import com.lanrarix.twisthub.tablist.shared.entry.TabElement;
import com.lanrarix.twisthub.tablist.v1_8_R3.v1_8_R3TabAdapter;

import java.util.List;

import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo.PlayerInfoData;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class TabHandler18Test {

    @Test
    public void playerReceivesHeaderFooterAndEntries() {
        TestHub.hub();
        CraftPlayer player = (CraftPlayer) Bukkit.getServer().join("Steve");
        final TabElement element = new TabElement();
        element.setHeader("Head");
        element.setFooter("Foot");
        // A slot's index is the first coordinate times 20 plus the second: (0, 1) is 1, (1, 0) is
        // 20 and (3, 19) is 79.
        element.add(0, 1, "A");
        element.add(1, 0, "B");
        element.add(3, 19, "Z");
        new TabHandler(new v1_8_R3TabAdapter(), p -> element, Hub.getInstance(), 20L);
        Bukkit.getServer().tick();

        List<?> sent = player.getHandle().playerConnection.sent;
        PacketPlayOutPlayerListHeaderFooter headerFooter = (PacketPlayOutPlayerListHeaderFooter) sent.get(0);
        assertEquals("Head", headerFooter.header.getText());
        assertEquals("Foot", headerFooter.footer.getText());
        PacketPlayOutPlayerInfo info = (PacketPlayOutPlayerInfo) sent.get(1);
        assertEquals(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, info.action);
        List<PlayerInfoData> entries = info.entries;
        assertEquals(80, entries.size());
        // Slot 0 was never filled, so its name is empty.
        assertEquals("", entries.get(0).displayName.getText());
        assertEquals("A", entries.get(1).displayName.getText());
        assertEquals("B", entries.get(20).displayName.getText());
        assertEquals("Z", entries.get(79).displayName.getText());
        // the client sorts entries by profile name
        for (int i = 1; i < 80; i++) {
            // Names must strictly increase, because two equal or out-of-order names would let the
            // client reorder the slots.
            assertTrue(entries.get(i - 1).profile.getName().compareTo(entries.get(i).profile.getName()) < 0);
        }
    }
}
