/*
 * Builds a player's tab list from the TablistFile config: a header, a footer and a grid of 4 rows
 * by 20 columns of entries. A static initializer first fills an integer table and then a string
 * table, and getElement uses that text as config paths and replacement tokens. Each grid entry
 * gets the player's display name, then PlaceholderAPI placeholders, then CC's own placeholders.
 */
package com.lanrarix.twisthub.tablist;

import com.lanrarix.twisthub.tablist.shared.entry.TabElement;
import com.lanrarix.twisthub.tablist.shared.entry.TabElementHandler;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.files.TablistFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class TablistProvider implements TabElementHandler {

    /**
     * Shared integer table used for every array index, loop bound and cipher mode below, for
     * example index 4 holds the row count 4 and index 10 the column count 20.
     */
    private static int[] numbers;
    private static String[] strings;

    static {
        // initNumbers must run first, because initStrings sizes and indexes its array through
        // numbers.
        initNumbers();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[numbers[14]];
        strings[numbers[0]] = xorDecode("", "");
        strings[numbers[1]] = xorDecode("", "");
        strings[numbers[2]] = cipherDecode("", "");
        strings[numbers[3]] = desDecode("", "");
        strings[numbers[4]] = desDecode("", "");
        strings[numbers[5]] = cipherDecode("", "");
        strings[numbers[6]] = xorDecode("", "");
        strings[numbers[7]] = xorDecode("", "");
        strings[numbers[8]] = xorDecode("", "");
        strings[numbers[9]] = xorDecode("", "");
        strings[numbers[11]] = desDecode("", "");
        strings[numbers[12]] = cipherDecode("", "");
        strings[numbers[13]] = xorDecode("", "");
    }

    private static void initNumbers() {
        numbers = new int[15];
        numbers[0] = 0;
        numbers[1] = " ".length();
        numbers[2] = "  ".length();
        numbers[3] = "   ".length();
        numbers[4] = 4;
        numbers[5] = 5;
        numbers[6] = 6;
        numbers[7] = 7;
        numbers[8] = 8;
        numbers[9] = 9;
        numbers[10] = 20;
        numbers[11] = 10;
        numbers[12] = 11;
        numbers[13] = 12;
        numbers[14] = 13;
    }

    // Decodes a Base64 string and XORs its characters with the repeating key.
    private static String xorDecode(String encoded, String key) {
        // The decoded bytes are read back as UTF-8 before the XOR, so the key is applied per
        // character rather than per byte.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int n = numbers[0];
        final char[] encodedChars = encoded.toCharArray();
        while (lessThan(n, encodedChars.length)) {
            final char c = encodedChars[n];
            // The key repeats by index modulo its length, so with a 3-character key positions 0 to
            // 4 use key characters 0, 1, 2, 0, 1.
            sb.append((char) (c ^ keyChars[n % keyChars.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static boolean lessThan(final int a, final int b) {
        return a < b;
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key.
    private static String cipherDecode(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // numbers[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(numbers[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // On any failure the stack trace is printed and null is returned, so the matching
            // strings slot holds null.
            ex.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with DES, using the first 8 bytes of the key's digest.
    private static String desDecode(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(numbers[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public TabElement getElement(Player p){
        TabElement element = new TabElement();
        // The config value has one token replaced and is then colour-translated. If the config key
        // is missing, getString returns null and the replace call throws NullPointerException.
        element.setHeader(CC.translate(TablistFile.getConfig().getString(strings[numbers[0]]).replace(strings[numbers[1]], strings[numbers[2]])));
        element.setFooter(CC.translate(TablistFile.getConfig().getString(strings[numbers[3]]).replace(strings[numbers[4]], strings[numbers[5]])));

        // One string per row, each inserted into the config path of every entry in that row.
        List<String> letters = Arrays.asList(strings[numbers[6]], strings[numbers[7]], strings[numbers[8]], strings[numbers[9]]);

        // Rows 0 to 3 and columns 0 to 19 give 80 entries in all.
        for (int row = 0; row < numbers[4]; row++) {
            String tabLetters = letters.get(row);
            // The path joins a prefix, the row string, a middle part and the 1-based column, so
            // column 0 reads entry 1 and column 19 reads entry 20. quoteReplacement keeps any $ or
            // \ in a display name from being read as regex group references.
            for (int column = 0; column < numbers[10]; column++)
                element.add(row, column, CC.replacePlaceholders(p, PlaceholderAPI.setPlaceholders(p, TablistFile.getConfig().getString(strings[numbers[11]] + tabLetters + strings[numbers[12]] + (column + numbers[1]))
                        .replaceAll(strings[numbers[13]], Matcher.quoteReplacement(p.getDisplayName())))));
        }

        // The element is newly built on each call, so config changes show up on the next call.
        return element;
    }
}
