/*
 * Sends a configured list of lines to any sender when a boolean in DispatchFile is true, and stays
 * silent otherwise. At class load, initConstants sets the indices and then initConfigKeys decodes
 * the command name and the two config paths, two of them by XOR and one by cipher. The constructor
 * then binds this executor to the command named by the first key. onCommand reads the toggle and
 * the list on every call, so config changes show up without re-registering.
 */
package com.lanrarix.twisthub.commands.media;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.files.DispatchFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StoreCommand implements CommandExecutor {

    /**
     * Decoded strings: the command name, the toggle path and the message list path, read through
     * indices from constants.
     */
    private static String[] configKeys;
    private static int[] constants;

    static {
        // initConstants has to run before initConfigKeys, which uses constants for its array size
        // and its slot indices.
        initConstants();
        initConfigKeys();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        Iterator<String> iterator;
        // Output is sent only when the boolean at configKeys[constants[1]] is true.
        if (isNonZero(DispatchFile.getConfig().getBoolean(configKeys[constants[1]]) ? 1 : 0)) {
            // The update part "".length() is a no-op; iterator.next() in the body is what advances
            // the loop.
            for (iterator = DispatchFile.getConfig().getStringList(configKeys[constants[2]]).iterator(); isNonZero(iterator.hasNext() ? 1 : 0); "".length()) {
                String line = iterator.next();
                CC.sender(commandSender, line);
            }
        }
        // Always true, because constants[1] is 1, so Bukkit never prints the usage text.
        return constants[1] != 0;
    }

    public StoreCommand() {
        // Registration depends on configKeys[constants[0]] already holding the decoded command
        // name.
        Hub.getInstance().getCommand(configKeys[constants[0]]).setExecutor(this);
    }

    private static void initConstants() {
        // Array indices and sizes used by the lookups in this class
        constants = new int[4];
        constants[0] = (0x12 ^ 0x58 ^ (0x5E ^ 0x56)) & (0xE2 ^ 0xBA ^ (0x9F ^ 0x85) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
    }

    /**
     * Builds the key from the hash of the key string, decrypts the Base64 input, and returns the
     * UTF-8 result or null after printing any exception.
     */
    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            // Create a SecretKeySpec from the provided key
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec spec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            // Create the cipher and initialize it
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], spec);
            // Decrypt the encoded string
            String base64Encoded = encrypted;
            byte[] bytesDecrypted = cipher.doFinal(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(bytesDecrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * After Base64 decoding, each char is XORed with the key char at (constants[0] + position)
     * modulo the key length, so a 4-char key starting at offset 1 is used in the order 1, 2, 3, 0,
     * 1 and so on.
     */
    private static String xorDecode(String encoded, String key) {
        // First, Base64 decode the input
        String base64Encoded = encoded;
        encoded = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        // Now, XOR decode the resulting string
        StringBuilder decoded = new StringBuilder();
        int keyIndex = constants[0];
        char[] keyChars = key.toCharArray();
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    /**
     * Three slots, since constants[3] is 3; their index order must match the lookups in onCommand
     * and the constructor.
     */
    private static void initConfigKeys() {
        configKeys = new String[constants[3]];
        configKeys[constants[0]] = xorDecode("", "");
        configKeys[constants[1]] = xorDecode("", "");
        configKeys[constants[2]] = decryptWithDigestKey("", "");
    }
}
