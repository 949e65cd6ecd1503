/*
 * Sends a configurable list of lines to any sender, player or console, when a boolean toggle in
 * DispatchFile is set, and sends nothing otherwise. The static initializer builds the index table
 * and then decodes three key strings: the command name, the toggle path and the list path. The
 * constructor registers this executor under the first key, so a static init that fails leaves no
 * usable command. The handler always reports the command as handled.
 */
package com.lanrarix.twisthub.commands.media;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.files.DispatchFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DiscordCommand implements CommandExecutor {

    /**
     * Decoded command name and config paths, indexed through constants.
     */
    private static String[] configKeys;
    /**
     * Indices into configKeys, the array size and the DES key length.
     */
    private static int[] constants;

    static {
        // Order matters: initConfigKeys reads constants for its array size and inside the
        // decoders.
        initConstants();
        initConfigKeys();
    }

    public DiscordCommand() {
        // Binding the executor here means that creating an instance is what makes the command
        // active.
        Hub.getInstance().getCommand(configKeys[constants[0]]).setExecutor(this);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        // Array indices and sizes used by the lookups in this class
        constants = new int[5];
        constants[0] = (0x74 ^ 0x5C ^ (0x54 ^ 0x50)) & (0x6C ^ 6 ^ (0xEE ^ 0xA8) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 11 ^ 0x38 ^ 164 ^ 0x9F;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        Iterator<String> iterator;
        // The toggle at configKeys[constants[1]] gates the output; when it is false, the sender
        // gets no reply at all.
        if (isNonZero(DispatchFile.getConfig().getBoolean(configKeys[constants[1]]) ? 1 : 0)) {
            // The for loop's update expression does nothing, and iterator.next() in the body moves
            // the loop along.
            for (iterator = DispatchFile.getConfig().getStringList(configKeys[constants[2]]).iterator(); isNonZero(iterator.hasNext() ? 1 : 0); "".length()) {
                String line = iterator.next();
                CC.sender(commandSender, line);
            }
        }
        // constants[1] is 1, so the method returns true whether or not anything was sent.
        return constants[1] != 0;
    }

    private static void initConfigKeys() {
        // constants[3] is 3, one slot for each key filled below.
        configKeys = new String[constants[3]];
        configKeys[constants[0]] = decryptDes("", "");
        configKeys[constants[1]] = decryptWithDigestKey("", "");
        configKeys[constants[2]] = decryptDes("", "");
    }

    /**
     * Hashes the key, uses the full digest as the cipher key, Base64-decodes and decrypts the
     * input, and returns the UTF-8 text or null after printing any exception.
     */
    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            // Create a SecretKeySpec from the provided key
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec spec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            // Create the cipher and initialize it
            Cipher cipher = Cipher.getInstance("");
            // constants[2] equals Cipher.DECRYPT_MODE, which is 2.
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
     * Like decryptWithDigestKey, but the digest is cut or zero-padded to constants[4] bytes and
     * used as a DES key.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            // Create a SecretKeySpec from the provided key
            MessageDigest digest = MessageDigest.getInstance("");
            // The DES key spec receives exactly constants[4] bytes, taken from the start of the
            // digest.
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            // Create the cipher and initialize it
            Cipher cipher = Cipher.getInstance("DES");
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
}
