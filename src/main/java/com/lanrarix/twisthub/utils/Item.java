/*
 * Builds and edits a Bukkit ItemStack through chained setters. Each setter returns the same Item,
 * so calls can be strung together before get() hands the stack back. Constructors either copy an
 * existing stack or make a new one from a material, amount and data value. Most setters fetch the
 * item meta, change it and write it back, because edits to a fetched meta do not reach the stack
 * until setItemMeta runs. A static block fills a small integer table first and then a message
 * table that is indexed by it.
 */
package com.lanrarix.twisthub.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Item {
    /**
     * Shared lookup table: entry 0 is 1 and serves as the default amount, the enchant level and a
     * true flag. Entry 1 is cast to char as the colour-code prefix. Entry 2 evaluates to 0. Entry
     * 3 is 2, which sizes the message table and is also passed as the cipher mode.
     */
    private static int[] intConstants;
    private static String[] messages;

    static {
        // Must run before initMessages, which reads intConstants for its array size, indexes and
        // cipher mode.
        Item.initIntConstants();
        Item.initMessages();
    }

    // Decrypts a Base64 string with a key derived by hashing the second argument.
    private static String decryptCipher(String s, String s1) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s1.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE. Any exception is printed and null is returned, so a
            // slot filled from here may hold null.
            cipher.init(intConstants[3], key);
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
        // The key position starts at 0 and wraps with modulo, so a two-char key "ab" over three
        // chars XORs them with a, b, a.
        int kp = intConstants[2];
        for (char c : s.toCharArray()) {
            c ^= ch[kp % ch.length];
            sb.append(c);
            ++kp;
        }
        return String.valueOf(sb);
    }

    private static void initMessages() {
        Item.messages = new String[intConstants[3]];
        Item.messages[intConstants[2]] = decodeXor("", "");
        Item.messages[intConstants[0]] = decryptCipher("", "");
    }

    private static void initIntConstants() {
        Item.intConstants = new int[4];
        Item.intConstants[0] = 1;
        Item.intConstants[1] = (0x14 ^ 0x6C ^ (0x55 ^ 0xB));
        // 0x3C^0x2D and 0x4F^0x5E are both 0x11, and x & ~x is 0, so this entry is 0.
        Item.intConstants[2] = ((0x3C ^ 0x2D) & ~(0x4F ^ 0x5E));
        Item.intConstants[3] = 2;
    }

    private ItemStack itemStack;

    public Item(ItemStack i) {
        // Cloned so later setter calls do not alter the caller's stack.
        this.itemStack = i.clone();
    }

    public Item(Material m) {
        this.itemStack = new ItemStack(m, Item.intConstants[0]);
    }

    public Item(Material m, int amount, int data) {
        // The data value is narrowed to short, so values outside the short range wrap.
        this.itemStack = new ItemStack(m, amount, ((short) data));
    }

    public Item(String material) {
        // Material.valueOf throws IllegalArgumentException for any name that is not an exact enum
        // constant.
        this.itemStack = new ItemStack(Material.valueOf(material), Item.intConstants[0]);
    }

    public Item(Material m, int data) {
        this.itemStack = new ItemStack(m, Item.intConstants[0], ((short) data));
    }

    public Item setAmount(int amount) {
        this.itemStack.setAmount(amount);
        return this;
    }

    public Item setArmorColor(Color color) {
        try {
            // A non-leather item's meta fails this cast; the catch below sends a console message
            // and leaves the stack unchanged.
            LeatherArmorMeta m = ((LeatherArmorMeta) this.itemStack.getItemMeta());
            m.setColor(color);
            this.itemStack.setItemMeta(m);
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage(Item.messages[Item.intConstants[0]]);
        }
        return this;
    }

    public Item setDurability(short durability) {
        this.itemStack.setDurability(durability);
        return this;
    }

    public Item setDurability(int durability) {
        this.itemStack.setDurability(((short) durability));
        return this;
    }

    public Item setGlow(boolean status) {
        if (status) {
            ItemMeta m = this.itemStack.getItemMeta();
            // Adds level 1 with the level restriction ignored. A false status does nothing and
            // does not remove an existing glow.
            m.addEnchant(Enchantment.DURABILITY, Item.intConstants[0], Item.intConstants[0] != 0);
            this.itemStack.setItemMeta(m);
        }
        return this;
    }

    public Item setGlow(boolean status, int level) {
        if (status) {
            ItemMeta m = this.itemStack.getItemMeta();
            // The level is passed as-is; with the restriction ignored, levels above the
            // enchantment's normal maximum are accepted.
            m.addEnchant(Enchantment.DURABILITY, level, Item.intConstants[0] != 0);
            this.itemStack.setItemMeta(m);
        }
        return this;
    }

    public Item setLore(String... s) {
        if (s != null) {
            ItemMeta im = this.itemStack.getItemMeta();
            im.setLore(CC.lore(Arrays.asList(s)));
            this.itemStack.setItemMeta(im);
        }
        return this;
    }

    public Item setLore(List<String> s) {
        if (s != null) {
            List<String> lore = new ArrayList<>();
            // Each line gets colour codes translated with the prefix character from entry 1,
            // keeping the list order.
            s.forEach(line -> lore.add(ChatColor.translateAlternateColorCodes((char) Item.intConstants[1], line)));
            ItemMeta im = this.itemStack.getItemMeta();
            im.setLore(lore);
            this.itemStack.setItemMeta(im);
        }
        return this;
    }

    public Item setName(String s) {
        if (s != null) {
            s = ChatColor.translateAlternateColorCodes((char) Item.intConstants[1], s);
            ItemMeta im = this.itemStack.getItemMeta();
            im.setDisplayName(s);
            this.itemStack.setItemMeta(im);
        }
        return this;
    }

    public Item setOwner(String owner) {
        // Only skull items carry SkullMeta; any other type throws instead of being cast.
        if (this.itemStack.getType() == Material.SKULL_ITEM) {
            SkullMeta meta = ((SkullMeta) this.itemStack.getItemMeta());
            meta.setOwner(owner);
            this.itemStack.setItemMeta(meta);
            return this;
        } else
            throw new IllegalArgumentException(Item.messages[Item.intConstants[2]]);
    }

    public ItemStack get() {
        // Returns the held stack itself, not a copy, so later setter calls on this Item still
        // change it.
        return this.itemStack;
    }
}
