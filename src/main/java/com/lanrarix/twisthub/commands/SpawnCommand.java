/*
 * Handles a player command that teleports the sender to a location stored in ConfigFile and then
 * sends them a list of lines from DispatchFile. The static initializer fills the index table first
 * and then decodes the key strings, so both arrays are ready before the constructor registers this
 * executor under the command named by the first key. Console senders get CC.NO_CONSOLE. Players
 * without the permission named by the second key get a separate list of lines and are not
 * teleported. Every line is sent on its own through CC.sender.
 */
package com.lanrarix.twisthub.commands;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.Util;
import com.lanrarix.twisthub.utils.files.ConfigFile;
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
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

    /**
     * Decoded strings used as the command name, the permission node and the config paths, each
     * read through an index from constants.
     */
    private static String[] configKeys;
    /**
     * Small integers used as indices into configKeys, as the size of that array and as the DES key
     * length.
     */
    private static int[] constants;

    static {
        // initConstants must run first, because initConfigKeys sizes its array with constants[5]
        // and every decoder reads constants.
        initConstants();
        initConfigKeys();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Hashes the key, keeps the first constants[6] bytes as a DES key, Base64-decodes the input,
     * decrypts it and returns the UTF-8 text; on any exception it prints the stack trace and
     * returns null, which then becomes the value of that configKeys slot.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            // Create a SecretKeySpec from the provided key
            MessageDigest keyDigest = MessageDigest.getInstance("");
            // Arrays.copyOf cuts the digest to constants[6] bytes, or pads it with zeros if the
            // digest is shorter, and that is the key length the DES spec receives.
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(keyDigest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            // Create the cipher and initialize it
            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher decrypts.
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

    public SpawnCommand() {
        Hub.getInstance().getCommand(configKeys[constants[0]]).setExecutor(this);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        Iterator<String> iterator;
        // Non-player senders cannot be teleported, so they get the no-console message and the
        // method returns true, since constants[1] is 1.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(CC.NO_CONSOLE);
            return constants[1] != 0;
        }
        Player player = (Player)commandSender;
        // The test is true when the player lacks the permission named by configKeys[constants[1]];
        // such a player gets the lines listed at configKeys[constants[2]] and the method returns
        // before any teleport.
        if (isZero(player.hasPermission(configKeys[constants[1]]) ? 1 : 0)) {
            // The update clause "".length() has no effect; the loop advances only through
            // iterator.next() in the body.
            for (iterator = DispatchFile.getConfig().getStringList(configKeys[constants[2]]).iterator(); isNonZero(iterator.hasNext() ? 1 : 0); "".length()) {
                String line = iterator.next();
                CC.sender(player, line);
            }
            return constants[0] != 0;
        }
        // The location is stored as a string at configKeys[constants[3]] and converted by
        // Util.stringToLocation; the teleport happens before the message lines are sent.
        player.teleport(Util.stringToLocation(ConfigFile.getConfig().getString(configKeys[constants[3]])));
        iterator = DispatchFile.getConfig().getStringList(configKeys[constants[4]]).iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            String line = iterator.next();
            CC.sender(player, line);
        }
        // Returning true tells Bukkit the command was handled, so no usage message is shown.
        return constants[1] != 0;
    }

    private static void initConstants() {
        // Array indices and sizes used by the lookups in this class
        constants = new int[7];
        constants[0] = (22 + 0 - -16 + 95 ^ 102 + 10 - 78 + 157) & (108 + 132 - 178 + 117 ^ 49 + 28 - -45 + 15 ^ -" ".length());
        // constants[1] to constants[3] are the lengths of the literals, 1, 2 and 3, and serve as
        // the later array indices.
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0xF7 ^ 0x95 ^ (0x48 ^ 0x2E);
        constants[5] = 185 ^ 188;
        constants[6] = 87 ^ 95;
    }

    /**
     * Base64-decodes the input as UTF-8, then XORs each char with the key char at the running
     * index modulo the key length, so the key repeats; with a 3-char key and a start offset of k,
     * the chars use key positions k%3, (k+1)%3, (k+2)%3 and so on.
     */
    private static String xorDecode(String encoded, String key) {
        // First, Base64 decode the input
        String base64Encoded = encoded;
        encoded = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        // Now, XOR decode the resulting string
        StringBuilder decoded = new StringBuilder();
        // The running key index starts at constants[0] instead of 0, which shifts where in the key
        // the cycle begins.
        int keyIndex = constants[0];
        char[] keyChars = key.toCharArray();
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    /**
     * Works like decryptDes, except that the whole digest becomes the key and the algorithm comes
     * from the string arguments; failures are printed and null is returned.
     */
    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            // Create a SecretKeySpec from the provided key
            MessageDigest keyDigest = MessageDigest.getInstance("");
            SecretKeySpec spec = new SecretKeySpec(keyDigest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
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
     * Fills each key slot with one of the three decoders; the index order here must match the
     * indices that onCommand and the constructor read.
     */
    private static void initConfigKeys() {
        configKeys = new String[constants[5]];
        configKeys[constants[0]] = decryptWithDigestKey("", "");
        configKeys[constants[1]] = decryptWithDigestKey("", "");
        configKeys[constants[2]] = xorDecode("", "");
        configKeys[constants[3]] = decryptDes("", "");
        configKeys[constants[4]] = xorDecode("", "");
    }
}
