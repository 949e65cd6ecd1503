package com.lanrarix.twisthub.listeners;

import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.Item;
import com.lanrarix.twisthub.utils.files.ConfigFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HubManager {

    private static int[] indexTable;
    private static String[] configKeys;

    static {
        initIndexTable();
        initConfigKeys();
    }

    public static void setJoinItems(final Player player) {
        if (isNonZero(ConfigFile.getConfig().getBoolean(configKeys[indexTable[12]]) ? 1 : 0)) {
            player.getInventory().setItem(ConfigFile.getConfig().getInt(configKeys[indexTable[13]]) - indexTable[1], getEnderButt(player));
        }
    }

    public void hub(final Player player) {
        final int slot = ConfigFile.getConfig().getInt(configKeys[indexTable[6]]);
        final int amount = ConfigFile.getConfig().getInt(configKeys[indexTable[7]]);
        final boolean putInInventory = ConfigFile.getConfig().getBoolean(configKeys[indexTable[8]]);
        final ItemStack item = new ItemStack(Material.valueOf(ConfigFile.getConfig().getString(configKeys[indexTable[9]])));
        final ItemMeta meta = item.getItemMeta();
        final String displayName = ConfigFile.getConfig().getString(configKeys[indexTable[10]]);
        meta.setDisplayName(CC.translate(CC.replacePlaceholders(player, PlaceholderAPI.setPlaceholders(player, displayName))));
        final ArrayList<String> lore = new ArrayList<>();
        for (final String loreLine : ConfigFile.getConfig().getStringList(configKeys[indexTable[11]])) {
            lore.add(CC.translate(CC.replacePlaceholders(player, PlaceholderAPI.setPlaceholders(player, loreLine))));
            "".length();
            if ("  ".length() == 0) {
                return;
            }
        }
        meta.setLore(lore);
        item.setItemMeta(meta);
        "".length();
        item.setAmount(amount);
        if (isNonZero(putInInventory ? 1 : 0)) {
            player.getInventory().setItem(slot, item);
        }
    }

    public static ItemStack getEnderButt(final Player player) {
        return new Item(ConfigFile.getConfig().getString(configKeys[indexTable[14]]))
                .setName(CC.replacePlaceholders(player, PlaceholderAPI.setPlaceholders(player, ConfigFile.getConfig().getString(configKeys[indexTable[15]]))))
                .setLore(ConfigFile.getConfig().getStringList(configKeys[indexTable[16]]).stream().map(string -> CC.replacePlaceholders(player, PlaceholderAPI.setPlaceholders(player, string))).collect(Collectors.toList()))
                .setAmount(ConfigFile.getConfig().getInt(configKeys[indexTable[17]]))
                .get();
    }

    public void selector(final Player player) {
        final int slot = ConfigFile.getConfig().getInt(configKeys[indexTable[0]]);
        final int amount = ConfigFile.getConfig().getInt(configKeys[indexTable[1]]);
        final boolean putInInventory = ConfigFile.getConfig().getBoolean(configKeys[indexTable[2]]);
        final ItemStack item = new ItemStack(Material.valueOf(ConfigFile.getConfig().getString(configKeys[indexTable[3]])));
        final ItemMeta meta = item.getItemMeta();
        final String displayName = ConfigFile.getConfig().getString(configKeys[indexTable[4]]);
        meta.setDisplayName(CC.translate(CC.replacePlaceholders(player, PlaceholderAPI.setPlaceholders(player, displayName))));
        final ArrayList<String> lore = new ArrayList<>();
        for (final String loreLine : ConfigFile.getConfig().getStringList(configKeys[indexTable[5]])) {
            lore.add(CC.translate(CC.replacePlaceholders(player, PlaceholderAPI.setPlaceholders(player, loreLine))));
            "".length();
            if ("  ".length() == 0) {
                return;
            }
        }
        meta.setLore(lore);
        item.setAmount(amount);
        item.setItemMeta(meta);
        "".length();
        if (isNonZero(putInInventory ? 1 : 0)) {
            player.getInventory().setItem(slot, item);
        }
    }

    private static String decryptCipher(String encrypted, String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(indexTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNonZero(int val) { return val != 0; }
    private static boolean isLessThan(int a, int b) { return a < b; }




    private static void initConfigKeys() {
        configKeys = new String[indexTable[18]];
        configKeys[indexTable[0]] = xorDecode("", "");
        configKeys[indexTable[1]] = decryptCipher("", "");
        configKeys[indexTable[2]] = decryptCipher("", "");
        configKeys[indexTable[3]] = decryptDes("", "");
        configKeys[indexTable[4]] = decryptCipher("", "");
        configKeys[indexTable[5]] = xorDecode("", "");
        configKeys[indexTable[6]] = decryptDes("", "");
        configKeys[indexTable[7]] = xorDecode("", "");
        configKeys[indexTable[8]] = decryptDes("", "");
        configKeys[indexTable[9]] = decryptDes("", "");
        configKeys[indexTable[10]] = xorDecode("", "");
        configKeys[indexTable[11]] = decryptCipher("", "");
        configKeys[indexTable[12]] = decryptCipher("", "");
        configKeys[indexTable[13]] = xorDecode("", "");
        configKeys[indexTable[14]] = xorDecode("", "");
        configKeys[indexTable[15]] = xorDecode("", "");
        configKeys[indexTable[16]] = xorDecode("", "");
        configKeys[indexTable[17]] = xorDecode("", "");
    }

    private static String decryptDes(String encrypted, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
                    indexTable[8]
            ), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indexTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initIndexTable() {
        indexTable = new int[19];
        indexTable[0] = (0x53 ^ 0x47) & ~(0xb6 ^ 0xa2);
        indexTable[1] = " ".length();
        indexTable[2] = "  ".length();
        indexTable[3] = "   ".length();
        indexTable[4] = (29 + 0 - -58 + 101 ^ 57 + 129 - 73 + 71);
        indexTable[5] = (0x5c ^ 0x59);
        indexTable[6] = (68 + 122 - 104 + 43 ^ 36 + 14 - -81 + 4);
        indexTable[7] = (0x36 ^ 0x31);
        indexTable[8] = (0xc ^ 0x4);
        indexTable[9] = (0x3 ^ 0xa);
        indexTable[10] = (0x7e ^ 0x74);
        indexTable[11] = (0x14 ^ 0x1f);
        indexTable[12] = (0x8b ^ 0x87);
        indexTable[13] = (0xac ^ 0xa1);
        indexTable[14] = (0x4e ^ 0x3a ^ (0xb ^ 0x71));
        indexTable[15] = (0x60 ^ 0x2b ^ (0x52 ^ 0x16));
        indexTable[16] = (0x4c ^ 0x70 ^ (0x7f ^ 0x53));
        indexTable[17] = (0xba ^ 0xab);
        indexTable[18] = (0xc1 ^ 0xbd ^ (0x16 ^ 0x78));
    }
    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String xorDecode(String toDecode, String decoder) {
        toDecode = new String(Base64.getDecoder().decode(toDecode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder object = new StringBuilder();
        char[] toDecodeCharArray = decoder.toCharArray();
        int decoderInt = indexTable[0];
        char[] charArray;
        char[] toDecodedCharArray = (charArray = toDecode.toCharArray());
        int toDecodedCharInt = charArray.length;
        int index = indexTable[0];

        while(isLessThan(index, toDecodedCharInt)) {
            char toDecodedCharChar = toDecodedCharArray[index];
            object.append((char)(toDecodedCharChar ^ toDecodeCharArray[decoderInt++ % toDecodeCharArray.length]));
            ++index;
            if (-" ".length() > 0) {
                return null;
            }
        }

        return String.valueOf(object);
    }
}
