/*
 * Fetches a player's two skin strings from a JSON web profile looked up by UUID, and caches them
 * per player. The request URL and every JSON key come from the strings table, which the static
 * initializer fills by running embedded values through decodeXor or decryptDes. Both helpers read
 * the indices table, so initIndices must run before initStrings. getSkinData throws IOException,
 * while getSkinDataThrown returns null instead.
 */
package com.lanrarix.twisthub.tablist.shared.skin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SkinUtil {

    private static int[] indices;
    private static String[] strings;
    /**
     * Keyed by player UUID. Entries are added only after a successful fetch and are never removed,
     * so a cached UUID is not fetched again.
     */
    private static final Map<UUID, String[]> cache;

    static {
        initIndices();
        initStrings();

        cache = new HashMap<>();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    public static String[] getSkinDataThrown(UUID player) {
        try {
            return getSkinData(player);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException. JSON parse or lookup errors are unchecked and still
        // propagate.
        return null;
    }

    public static String[] getSkinData(UUID player) throws IOException {
        if (isNonZero(cache.containsKey(player) ? 1 : 0)) {
            // Returns the cached array itself, so a caller that changes its elements changes the
            // cached value too.
            return cache.get(player);
        }

        // Every occurrence of strings[1] in the UUID's text form is replaced by strings[2], and
        // the result is placed between the base and suffix strings.
        URL url = new URL(strings[indices[0]] +
                player.toString().replace(strings[indices[1]], strings[indices[2]])
                + strings[indices[3]]);
        JsonObject profileResponse;
        // try-with-resources closes the reader, and with it the URL stream, even when parsing
        // fails.
        try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
            profileResponse = new JsonParser().parse(reader).getAsJsonObject();
        }
        // A missing key yields a null and an empty array has no element at that position, so
        // either case throws an unchecked exception here.
        JsonObject property = profileResponse.get(strings[indices[4]]).getAsJsonArray().get(indices[0]).getAsJsonObject();

        // The order is fixed: the value under strings[5] comes first, then the one under
        // strings[6].
        String[] skinData = new String[]{property.get(strings[indices[5]]).getAsString(),
                property.get(strings[indices[6]]).getAsString()};
        cache.put(player, skinData);
        return skinData;
    }

    private static void initIndices() {
        indices = new int[9];
        indices[0] = (0xe9 ^ 0xa7 ^ (0x66 ^ 0x20)) & (0x5e ^ 0x1c ^ (0xd9 ^ 0x93) ^ -" ".length());
        indices[1] = "  ".length() >> 1;
        indices[2] = "  ".length();
        indices[3] = "   ".length();
        indices[4] = 0x22 ^ 0x1a ^ (0x7f ^ 0x43);
        indices[5] = 0x33 ^ 3 ^ (0x20 ^ 0x15);
        indices[6] = 0x1 ^ 0x7;
        indices[7] = 0xc5 ^ 0x9f ^ (0x1a ^ 0x47);
        indices[8] = 0x89 ^ 0x81;
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // i indexes the key and k the decoded text, so the key repeats through the modulo while k
        // stops at the text length.
        int i = indices[0];
        char[] encodedChars = encoded.toCharArray();
        int j = encodedChars.length;
        int k = indices[0];
        while (isLessThan(k, j)) {
            char c = encodedChars[k];
            builder.append((char) (c ^ keyChars[(i++ % keyChars.length)]));
            "".length();
            k++;
            "".length();
            if (((0x3f ^ 0x32) & ~(0x3a ^ 0x37)) < 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    // Base64-decodes the input and decrypts it with DES, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                            indices[8]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indices[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        // The array length comes from indices[7]. Each entry picks either the XOR decoder or the
        // DES decoder.
        strings = new String[indices[7]];
        strings[indices[0]] = decodeXor("", "");
        strings[indices[1]] = decodeXor("", "");
        strings[indices[2]] = decryptDes("", "");
        strings[indices[3]] = decodeXor("", "");
        strings[indices[4]] = decodeXor("", "");
        strings[indices[5]] = decryptDes("", "");
        strings[indices[6]] = decryptDes("", "");
    }

}
