/*
 * Splits text into two strings of at most 16 characters each, carrying the active colours into the
 * second part. A static initializer fills a table of integer constants first, then a one-entry
 * string table decrypted from Base64 with Blowfish. splitTeamText reads both tables, and returns
 * that decrypted entry as the second part when the text is short.
 */
package com.lanrarix.twisthub.scoreboard;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;

public class AssembleUtils {

    private static String[] decryptedStrings;
    private static int[] intConstants;
    static {AssembleUtils.initIntConstants();
        AssembleUtils.initStrings();
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            // The key string is hashed with MD5, which gives a 16-byte Blowfish key.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[5] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(AssembleUtils.intConstants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, padding or key prints the trace and yields null instead of throwing.
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        AssembleUtils.decryptedStrings = new String[AssembleUtils.intConstants[6]];
        AssembleUtils.decryptedStrings[AssembleUtils.intConstants[1]] = decryptBlowfish("gJc0UAOwPmY=", "owBfg");
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    public static String[] splitTeamText(String text) {
        int length = text.length();
        if (isGreater(length, AssembleUtils.intConstants[0])) {
            String prefix = text.substring(AssembleUtils.intConstants[1], AssembleUtils.intConstants[0]);
            // This is the last '§' in the first 16 characters. At index 14 or 15 its code pair
            // would be split or left at the end of the prefix.
            int colorIndex = prefix.lastIndexOf(AssembleUtils.intConstants[2]);
            String suffix;
            if (isGreaterOrEqual(colorIndex, AssembleUtils.intConstants[3])) {
                prefix = prefix.substring(AssembleUtils.intConstants[1], colorIndex);
                // Example: 15 letters, '§c', then 'Hello' gives colorIndex 15. The prefix drops
                // the '§', and the suffix becomes '§c' plus 'Hello'.
                suffix = String.valueOf(new StringBuilder().append(ChatColor.getLastColors(text.substring(AssembleUtils.intConstants[1], AssembleUtils.intConstants[4]))).append(text.substring(colorIndex + AssembleUtils.intConstants[5])));



            } else {

                // A 20-character text with no '§' splits into its first 16 and last 4 characters.
                suffix = String.valueOf(new StringBuilder().append(ChatColor.getLastColors(prefix)).append(text.substring(AssembleUtils.intConstants[0])));
            }
            // The suffix is also capped at 16, so text past that point is lost.
            if (isGreater(suffix.length(), AssembleUtils.intConstants[0])) {
                suffix = suffix.substring(AssembleUtils.intConstants[1], AssembleUtils.intConstants[0]);
            }

            return new String[]{prefix, suffix};
        }
        // This is the decrypted entry, which is null if decryption failed.
        return new String[]{text, AssembleUtils.decryptedStrings[AssembleUtils.intConstants[1]]};
    }

    private static void initIntConstants() {
        AssembleUtils.intConstants = new int[7];
        AssembleUtils.intConstants[0] = 16;
        AssembleUtils.intConstants[1] = 0;
        // '§', the colour code character
        AssembleUtils.intConstants[2] = 167;
        AssembleUtils.intConstants[3] = 14;
        AssembleUtils.intConstants[4] = 17;
        AssembleUtils.intConstants[5] = "  ".length();
        AssembleUtils.intConstants[6] = " ".length();
    }

}
