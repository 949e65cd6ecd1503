/*
 * Wires a Bukkit command that, when enabled in the dispatch configuration, sends a configured list
 * of lines back to whoever ran it. The static initializer fills intConstants first and then builds
 * the three-entry keys array through the decoders, so the command name and both configuration
 * paths exist before any instance does. The constructor registers the instance under keys[0], and
 * onCommand reads the paths in keys[1] and keys[2] from DispatchFile's configuration on every
 * call.
 */
package com.lanrarix.twisthub.commands.media;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.files.DispatchFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TwitterCommand implements CommandExecutor {

    /**
     * Command name at index 0, enable-flag path at index 1, message-list path at index 2; filled
     * once per class load.
     */
    private static String[] keys;
    /**
     * Index values 0 to 3 plus the DES key length 8, read by every other static member.
     */
    private static int[] intConstants;

    static {
        // Must run first, because initKeys sizes its array from intConstants[3] and the decoders
        // read intConstants[0] and intConstants[4].
        initIntConstants();
        initKeys();
    }

    public TwitterCommand(){
        // Bukkit's getCommand returns null for a command not declared in the plugin descriptor, so
        // the name in keys[0] must be declared there or this line throws.
        Hub.getInstance().getCommand(keys[intConstants[0]]).setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A missing or false flag skips sending entirely.
        if (DispatchFile.getConfig().getBoolean(keys[intConstants[1]])){

            final List<String> strings = DispatchFile.getConfig().getStringList(keys[intConstants[2]]);

            // Lines go out in list order; a missing path yields an empty list, so nothing is sent.
            for (String string : strings){
                CC.sender(sender, string);
            }
        }

        // 0x0 ^ 0x4 ^ 0x4 is 0 and intConstants[1] is 1, so this returns true and Bukkit never
        // prints the usage text.
        return intConstants[1] > intConstants[0];
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = 0x0 ^0x4 ^0x4;
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 8;
    }

    private static void initKeys() {
        keys = new String[intConstants[3]];
        keys[intConstants[0]] = xorDecode("", "");
        keys[intConstants[1]] = decryptDes("", "");
        keys[intConstants[2]] = decryptWithKey("", "");
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : encoded.toCharArray()) {
            // The key repeats cyclically: with a three-character key, the fifth character (index
            // 4) is XORed with keyChars[1].
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return decoded.toString();
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // Arrays.copyOf trims or zero-pads the digest to 8 bytes, since DES takes an 8-byte
            // key.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]),
                    "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptWithKey(String encrypted, String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
