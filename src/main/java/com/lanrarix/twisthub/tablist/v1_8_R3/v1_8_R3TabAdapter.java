/*
 * Sends tablist data with 1.8 packets. The header and footer go in one packet, and the 80 grid
 * cells go as fake player entries. The first send on a connection adds the entries, and later
 * sends only update their display names, tracked through the added set.
 */
package com.lanrarix.twisthub.tablist.v1_8_R3;

import com.lanrarix.twisthub.tablist.shared.TabAdapter;
import com.lanrarix.twisthub.tablist.shared.entry.TabElement;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class v1_8_R3TabAdapter implements TabAdapter {

    // Connections that already hold the placeholder entries (a new login has a new connection).
    private final Set<PlayerConnection> added = Collections.newSetFromMap(new WeakHashMap<PlayerConnection, Boolean>());

    @Override
    public void sendHeaderFooter(Player player, String header, String footer) {
        connection(player).sendPacket(new PacketPlayOutPlayerListHeaderFooter(new ChatComponentText(header), new ChatComponentText(footer)));
    }

    @Override
    public void sendEntries(Player player, TabElement element) {
        PlayerConnection connection = connection(player);
        List<PacketPlayOutPlayerInfo.PlayerInfoData> entries = new ArrayList<>();
        // The 1.8 client fills its columns top to bottom, sorting entries by profile name.
        for (int x = 0; x < TabElement.COLUMNS; x++) {
            for (int y = 0; y < TabElement.ROWS; y++) {
                int index = x * TabElement.ROWS + y;
                // The names !00 to !79 sort in the same order as the column-major index. For
                // example, x 1 and y 3 give index 23 and the name !23. The index in the UUID's low
                // bits keeps each fake profile distinct.
                GameProfile profile = new GameProfile(new UUID(0L, index), String.format("!%02d", index));
                entries.add(new PacketPlayOutPlayerInfo.PlayerInfoData(profile, new ChatComponentText(element.getText(x, y))));
            }
        }
        // Set.add returns true only the first time, so a new connection gets ADD_PLAYER and every
        // later refresh updates the same entries.
        PacketPlayOutPlayerInfo.EnumPlayerInfoAction action = added.add(connection)
                ? PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER
                : PacketPlayOutPlayerInfo.EnumPlayerInfoAction.UPDATE_DISPLAY_NAME;
        // All 80 entries go in a single packet.
        connection.sendPacket(new PacketPlayOutPlayerInfo(action, entries));
    }

    private static PlayerConnection connection(Player player) {
        return ((CraftPlayer) player).getHandle().playerConnection;
    }
}
