// Stand-in for PlaceholderAPI (the real one ships with that plug-in): no expansion is installed, so text comes back as it is.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        return text;
    }
}
