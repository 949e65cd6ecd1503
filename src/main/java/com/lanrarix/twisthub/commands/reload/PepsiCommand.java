/*
 * Builds the reload command as an ArgumentExecutor with five sub-commands and binds it to a Bukkit
 * command. The static initializer fills intConstants before initKeys, because initKeys takes its
 * array length and indices from them and decryptDes takes its key length from intConstants[3].
 * keys[0] goes to the superclass constructor and keys[1] names the Bukkit command.
 */
package com.lanrarix.twisthub.commands.reload;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.commands.reload.impl.AllReloadSubCommand;
import com.lanrarix.twisthub.commands.reload.impl.ConfigReloadSubCommand;
import com.lanrarix.twisthub.commands.reload.impl.DispatchReloadSubCommand;
import com.lanrarix.twisthub.commands.reload.impl.ScoreboardReloadSubCommand;
import com.lanrarix.twisthub.commands.reload.impl.TabListReloadSubCommand;
import com.lanrarix.twisthub.utils.commands.ArgumentExecutor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PepsiCommand extends ArgumentExecutor {

    private static String[] keys;
    private static int[] intConstants;

    static {
        initIntConstants();
        initKeys();
    }

    public PepsiCommand(final Hub plugin) {
        // keys[0] must already be decoded here, which the static initializer guarantees because it
        // runs before any constructor.
        super(keys[intConstants[0]]);

        // Sub-commands are added one by one through addArgument, in the order listed.
        addArgument(new AllReloadSubCommand());
        addArgument(new ConfigReloadSubCommand());
        addArgument(new TabListReloadSubCommand());
        addArgument(new DispatchReloadSubCommand());
        addArgument(new ScoreboardReloadSubCommand());

        // Registration comes last, so the executor is complete before Bukkit can route input to
        // it; an undeclared command name makes getCommand return null.
        plugin.getCommand(keys[intConstants[1]]).setExecutor(this);
    }

    private static void initKeys() {
        // intConstants[2] is 2, matching the two entries filled below.
        keys = new String[intConstants[2]];
        keys[intConstants[0]] = decryptDes("", "");
        keys[intConstants[1]] = decryptBlowfish("", "ADGAG");
    }


    private static String decryptDes(String encrypted, String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]),
                    "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // On any exception the stack trace is printed and null is returned into keys.
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            // Blowfish accepts variable key lengths, so the whole digest is used as the key.
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        // Indices 0, 1 and 2 plus the DES key length 8.
        intConstants = new int[4];
        intConstants[0] = 0;
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = 8;
    }
}
