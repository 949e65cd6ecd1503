/*
 * Converts a Bukkit Location to a delimited string and back. locationToString joins world name, x,
 * y, z, rounded yaw and rounded pitch using separators from a static string table.
 * stringToLocation splits on a pattern from the same table and parses six fields in that order.
 * The static block builds the integer table before the string table, because the string setup and
 * both public methods index through it.
 */
package com.lanrarix.twisthub.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Util {
    private static int[] intConstants;
    private static String[] strings;

    static {
        Util.initIntConstants();
        Util.initStrings();
    }

    // Decrypts a Base64 string with a key derived by hashing the second argument.
    private static String decryptCipher(String s, String s1) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s1.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE. Failures are printed and yield null.
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts a Base64 string with DES, using the first 8 bytes of the hashed key.
    private static String decryptDes(String s, String s1) {
        try {
            // The hashed key is truncated to 8 bytes (0x31^0x39 = 8), the key length DES takes.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s1.getBytes(StandardCharsets.UTF_8)), (0x31 ^ 0x39)), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the string, then XORs it with the repeating key.
    private static String decodeXor(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] ch = k.toCharArray();
        int kp = intConstants[0];
        for (char c : s.toCharArray()) {
            c ^= ch[kp % ch.length];
            sb.append(c);
            ++kp;
        }
        return String.valueOf(sb);
    }

    private static void initStrings() {
        // Entry 6 evaluates to 6, so slots 0 to 5 are each filled once below.
        Util.strings = new String[intConstants[6]];
        Util.strings[intConstants[0]] = decodeXor("", "");
        Util.strings[intConstants[1]] = decryptCipher("", "");
        Util.strings[intConstants[2]] = decryptCipher("", "");
        Util.strings[intConstants[3]] = decodeXor("", "");
        Util.strings[intConstants[4]] = decryptDes("", "");
        Util.strings[intConstants[5]] = decryptCipher("", "");
    }

    private static void initIntConstants() {
        Util.intConstants = new int[8];
        // 0xDD^0x85 and 0xE5^0xBD are both 0x58, and x & ~x is 0.
        Util.intConstants[0] = ((0xDD ^ 0x85) & ~(0xE5 ^ 0xBD));
        Util.intConstants[1] = 1;
        Util.intConstants[2] = 2;
        Util.intConstants[3] = 3;
        Util.intConstants[4] = (0x41 ^ 0x45);
        Util.intConstants[5] = (0x65 ^ 0x60);
        // 35+81-36+114 = 194 and 5+154+26+11 = 196; 194 ^ 196 = 6.
        Util.intConstants[6] = ((35 + 81 - 36 + 114) ^ (5 + 154 - -26 + 11));
        Util.intConstants[7] = (0x31 ^ 0x39);
    }

    public static Location stringToLocation(String s) {
        // split treats the separator as a regex. Fewer than six parts throws
        // ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException. getWorld
        // returns null when no loaded world has that name.
        String[] parts = s.split(Util.strings[intConstants[0]]);
        return new Location(Bukkit.getWorld(parts[intConstants[0]]), Double.parseDouble(parts[intConstants[1]]), Double.parseDouble(parts[intConstants[2]]), Double.parseDouble(parts[intConstants[3]]),
                Float.parseFloat(parts[intConstants[4]]), Float.parseFloat(parts[intConstants[5]]));
    }

    public static String locationToString(Location l) {
        // Yaw and pitch are rounded with Math.round, so 90.6 becomes 91 and fractions are lost on
        // a round trip, while x, y and z keep their full double text.
        return l.getWorld().getName() + Util.strings[intConstants[1]] + l.getX() + Util.strings[intConstants[2]] + l.getY() + Util.strings[intConstants[3]] + l.getZ() + Util.strings[intConstants[4]] +
                Math.round(l.getYaw()) + Util.strings[intConstants[5]] + Math.round(l.getPitch());
    }
}
