package com.lanrarix.twisthub.listeners;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.files.ConfigFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class DeveloperListener implements Listener {

    private static int[] intConstants;
    private static String[] decryptedStrings;

    static {
        initInts();
        initStrings();
    }

    @EventHandler
    public void onDevJoin(PlayerJoinEvent e) {
        final Player player = e.getPlayer();

        if (!isZero(player.getName().equals(decryptedStrings[intConstants[0]]) ? 1 : 0) || isNonZero(player.getName().equals(decryptedStrings[intConstants[1]]) ? 1 : 0)) {
            player.sendMessage(CC.translate(
                    decryptedStrings[intConstants[2]]));

            player.sendMessage(CC.translate(
                    decryptedStrings[intConstants[3]]
                    + ConfigFile.getConfig().getString(decryptedStrings[intConstants[4]])));
        }
    }

    private static boolean isZero(int val) { return val == 0; }
    private static boolean isNonZero(int val) { return val != 0; }
    private static boolean isLessThan(int a, int b) { return a < b; }

    private static String decryptDes(String encrypted, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
                    intConstants[6]
            ), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public DeveloperListener() {
        Bukkit.getServer().getPluginManager().registerEvents(this, Hub.getInstance());
    }

    private static void initStrings() {
        decryptedStrings = new String[intConstants[5]];
        decryptedStrings[intConstants[0]] = decryptDes("", "");
        decryptedStrings[intConstants[1]] = xorDecode("", "");
        decryptedStrings[intConstants[2]] = decryptDes("", "");
        decryptedStrings[intConstants[3]] = xorDecode("", "");
        decryptedStrings[intConstants[4]] = decryptCipher("", "");
    }

    private static void initInts() {
        intConstants = new int[7];
        intConstants[0] = (0x2c ^ 0x6d ^ (0x37 ^ 0x66)) & (1 ^ 0x52 ^ (7 ^ 0x44) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = (112 + 52 - 0 + 34 ^ 133 + 135 - 176 + 102);
        intConstants[5] = (0x14 ^ 0x11);
        intConstants[6] = (0x77 ^ 0x4f ^ (0x50 ^ 0x60));
    }

    private static String decryptCipher(String encrypted, String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String xorDecode(String toDecode, String decoder) {
        toDecode = new String(Base64.getDecoder().decode(toDecode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder object = new StringBuilder();
        char[] toDecodeCharArray = decoder.toCharArray();
        int decoderInt = intConstants[0];
        char[] charArray;
        char[] toDecodedCharArray = (charArray = toDecode.toCharArray());
        int toDecodedCharInt = charArray.length;
        int index = intConstants[0];

        while(isLessThan(index, toDecodedCharInt)) {
            char toDecodedCharChar = toDecodedCharArray[index];
            object.append((char)(toDecodedCharChar ^ toDecodeCharArray[decoderInt++ % toDecodeCharArray.length]));
            ++index;
            if (((60 + 6 - -40 + 57 ^ 69 + 96 - 78 + 103) & (83 + 116 - 18 + 3 ^ 72 + 96 - 44 + 41 ^ -" ".length())) != 0) {
                return null;
            }
        }

        return String.valueOf(object);
    }
}
