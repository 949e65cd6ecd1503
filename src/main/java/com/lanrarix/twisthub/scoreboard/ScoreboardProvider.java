/*
 * Supplies sidebar text from ScoreboardFile. The title and each line pass through PlaceholderAPI,
 * then CC.replacePlaceholders, then CC.translate, and this is redone on every call.
 */
package com.lanrarix.twisthub.scoreboard;

import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.files.ScoreboardFile;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class ScoreboardProvider implements AssembleAdapter {

    @Override
    public String getTitle(Player player) {
        return CC.translate(CC.replacePlaceholders(player, PlaceholderAPI.setPlaceholders(player, ScoreboardFile.getConfig().getString("scoreboard.title"))));
    }

    @Override
    public List<String> getLines(Player player) {
        // A new list is built on each call, with one output line per configured line in file
        // order. An empty config list gives no lines.
        List<String> lines = new ArrayList<>();
        for (String line : ScoreboardFile.getConfig().getStringList("scoreboard.lines")) {
            lines.add(CC.translate(CC.replacePlaceholders(player, PlaceholderAPI.setPlaceholders(player, line))));
        }
        return lines;
    }
}
