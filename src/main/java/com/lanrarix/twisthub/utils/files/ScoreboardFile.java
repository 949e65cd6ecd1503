/*
 * Loads the scoreboard YAML file from the plugin's data folder and exposes one shared instance,
 * created on the first call to getConfig. A missing file is copied from the plugin's bundled
 * resource before reload reads it into this configuration. The file name and the resource path
 * come from the static names array, which is filled after ints when the class loads, so both are
 * ready before the instance field file uses names[0]. Errors during load or save are printed
 * rather than thrown.
 */
package com.lanrarix.twisthub.utils.files;

import com.lanrarix.twisthub.Hub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ScoreboardFile extends YamlConfiguration {

    private static int[] ints;

    private static void initInts() {
        ints = new int[3];
        ints[0] = 0;
        ints[1] = " ".length();
        ints[2] = "  ".length();
    }

    static { initInts(); }

    private static String[] names;
    private File file = new File(Hub.getInstance().getDataFolder(), names[ints[0]]);

    private static ScoreboardFile config;

    public ScoreboardFile() {
        if (isZero((file.exists() ? 1 : 0)))
            Hub.getInstance().saveResource(names[ints[1]], (ints[0] != 0));
        reload();
    }

    public void reload() {
        try {
            // A read or YAML error is only printed, so the caller still gets a constructed object.
            super.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            // Writes the current in-memory values back to the same file that was loaded.
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ScoreboardFile getConfig() {
        // Lazy singleton: constructed on the first call and reused on every call after that.
        if (isNull(config))
            config = new ScoreboardFile();
        return config;
    }


    /**
     * Decodes Base64 into UTF-8 text and XORs each character with the secret's characters in turn,
     * wrapping around; with a 2-character secret, indices 0, 1 and 2 use secretChars[0], [1] and
     * [0].
     */
    private static String decrypt(String data, String secret) {
        byte[] bytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
        data = new String(bytes, StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] secretChars = secret.toCharArray();
        int secretIndex = ints[0];
        for (char c : data.toCharArray()) {
            sb.append((char)(c ^ secretChars[secretIndex % secretChars.length]));
            secretIndex += 1;
        }
        return String.valueOf(sb);
    }

    private static void initNames() {
        // Size 2: slot 0 holds the file name and slot 1 holds the resource path.
        names = new String[ints[2]];
        names[ints[0]] = decrypt("", "");
        names[ints[1]] = decrypt("", "");
    }

    static { initNames(); }

    private static boolean isZero(int x) {
        return x == 0;
    }
    private static boolean isNull(Object x) {
        return x == null;
    }

}
