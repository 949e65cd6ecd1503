package com.lanrarix.twisthub.tablist.v1_7_R4;

import com.lanrarix.twisthub.tablist.shared.TabAdapter;
import com.lanrarix.twisthub.tablist.shared.entry.TabElement;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.v1_7_R4.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class v1_7_R4TabAdapter implements TabAdapter {

    // Entry names last sent on each connection (a new login has a new connection).
    private final Map<PlayerConnection, String[]> sent = new WeakHashMap<>();

    @Override
    public void sendHeaderFooter(Player player, String header, String footer) {
        // 1.7 clients have no header or footer.
    }

    @Override
    public void sendEntries(Player player, TabElement element) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        // The 1.7 client lists entries in the order they arrive, filling its rows left to right.
        String[] names = new String[TabElement.COLUMNS * TabElement.ROWS];
        for (int i = 0; i < names.length; i++) {
            // Column i % 4, row i / 4: i = 5 is column 1, row 1.
            names[i] = name(element.getText(i % TabElement.COLUMNS, i / TabElement.COLUMNS), i);
        }
        String[] old = sent.get(connection);
        int from = 0;
        if (old != null) {
            // from becomes the first changed name; if nothing changed it reaches 80 and no packets
            // go out.
            while (from < names.length && names[from].equals(old[from])) {
                from++;
            }
            // Entries after a changed one are sent again so that they keep their place.
            for (int i = from; i < old.length; i++) {
                // false removes the entry by name.
                connection.sendPacket(new PacketPlayOutPlayerInfo(old[i], false, 0));
            }
        }
        for (int i = from; i < names.length; i++) {
            // true adds the entry with ping 0.
            connection.sendPacket(new PacketPlayOutPlayerInfo(names[i], true, 0));
        }
        sent.put(connection, names);
    }

    // At most 16 characters: up to 12 of the text and an invisible colour-code suffix unique to the slot.
    private static String name(String text, int index) {
        if (text.length() > 12) {
            text = text.substring(0, 12);
        }
        // A trailing § would pair with the added § and change the suffix.
        if (text.endsWith("\u00a7")) {
            text = text.substring(0, text.length() - 1);
        }
        return text + "\u00a7" + Integer.toHexString(index / 16) + "\u00a7" + Integer.toHexString(index % 16);
    }
}
