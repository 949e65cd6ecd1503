/*
 * Loads a YAML configuration file from the plugin's data folder and keeps one shared instance of
 * it, copying a bundled resource into place first when the file is missing. A static block builds
 * an int table and then a string table, and the string table supplies the file name and the
 * resource name. getConfig creates the instance on first use, and save and reload write and read
 * that same file. Both print I/O or parse failures instead of throwing them.
 */
package com.lanrarix.twisthub.utils.files;

import com.lanrarix.twisthub.Hub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class TablistFile extends YamlConfiguration {

    private static int[] intConstants;
    private static TablistFile config;
    private static String[] stringConstants;
    /**
     * Instance field initializers run after the static block, so stringConstants is already filled
     * when this path is built.
     */
    private File file = new File(Hub.getInstance().getDataFolder(), stringConstants[intConstants[0]]);

    static {
        // Must run first, because initStringConstants sizes and indexes its array with
        // intConstants.
        initIntConstants();
        initStringConstants();
    }

    public TablistFile() {
        // True only when the file does not exist yet.
        if (isZero(file.exists() ? 1 : 0)) {
            // The replace flag is intConstants[0] != 0, which is false, so an existing copy is
            // never overwritten.
            Hub.getInstance().saveResource(stringConstants[intConstants[1]], intConstants[0] != 0);
        }
        reload();
    }

    public static TablistFile getConfig() {
        // The first call builds the instance, and later calls return that same object.
        if (isNull(config)) {
            config = new TablistFile();
        }
        return config;
    }

    public void save() {
        try {
            // Failures are printed, not rethrown, so callers cannot tell whether the write
            // succeeded.
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reload() {
        try {
            super.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLessThan(int intI, int intJ) {
        return intI < intJ;
    }

    // Decrypts a Base64 payload with a key derived from a digest of the secret; null on any failure
    private static String decrypt(String encoded, String secret) {
        try {
            // The key bytes are the digest of the secret's UTF-8 bytes.
            SecretKeySpec objSecretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher objCipher = Cipher.getInstance("");
            objCipher.init(Cipher.DECRYPT_MODE, objSecretKeySpec);
            return new String(objCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(
                    StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception objException) {
            objException.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded
                        .getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int n = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        int i = 0;
        while (isLessThan(i, length)) {
            char c = chars[i];
            // The key repeats cyclically. With a 3-char key, char 4 uses keyChars[1]. n always
            // equals i here.
            builder.append((char) (c ^ keyChars[(n % keyChars.length)]));
            n++;
            i++;
        }
        return String.valueOf(builder);
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
    }

    private static void initStringConstants() {
        // The size is intConstants[2], which is 2, giving slots 0 (data-folder file name) and 1
        // (resource name).
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = decodeXor("", "");
        stringConstants[intConstants[1]] = decrypt("", "");
    }
}
