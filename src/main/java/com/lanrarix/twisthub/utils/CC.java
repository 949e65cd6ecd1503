/*
 * Chat formatting helper for a Bukkit server. It translates alternate colour codes, fills
 * per-player placeholders and sends the result to a command sender or the console. The
 * placeholders cover the player's name, config values, rank data from the hub's permission core, a
 * coloured TPS reading, the online count and the game mode. A static initializer first builds an
 * int index table, then a string table of tokens, config keys and patterns from it, and finally
 * NO_CONSOLE. Every other method reads those two arrays, so they must be loaded in that order. Two
 * config flags, stored under separate keys, choose between a branch that also rewrites tokens
 * inside the rank prefix and one that inserts the prefix as it is.
 */
package com.lanrarix.twisthub.utils;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.files.ConfigFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CC {

    /**
     * Decoded table of placeholder tokens, config keys and format patterns, filled once by
     * loadStrings. Slots are addressed only through indices read from numbers, never by a literal
     * position, so a changed index entry silently redirects a lookup.
     */
    private static String[] strings;
    /**
     * Assigned in the static block, so it already holds its translated text as soon as any member
     * of the class is first touched.
     */
    public static String NO_CONSOLE;
    /**
     * Integer table used as string-table indices and as a few other constants; see loadNumbers for
     * the roles.
     */
    private static int[] numbers;

    static {
        // Order matters. loadStrings sizes and indexes its array through numbers, and translate
        // reads numbers[0], so running either before loadNumbers would throw NullPointerException.
        loadNumbers();
        loadStrings();
        // Runs last because translate needs both tables in place.
        NO_CONSOLE = translate(strings[numbers[92]]);
    }

    /**
     * Each slot is filled by one of three decoders. A decoder that fails prints its stack trace
     * and leaves null in that slot, and String.replace rejects a null target, so the failure shows
     * up later in whichever replace chain uses that entry.
     */
    private static void loadStrings() {
        // Every index written below, numbers[0] through numbers[92], must be smaller than this
        // size.
        strings = new String[numbers[93]];
        strings[numbers[1]] = decryptXor("", "");
        strings[numbers[2]] = decryptWithDigestKey("", "");
        strings[numbers[3]] = decryptXor("", "");
        strings[numbers[4]] = decryptWithDigestKey("", "");
        strings[numbers[5]] = decryptXor("", "");
        strings[numbers[6]] = decryptXor("", "");
        strings[numbers[7]] = decryptXor("", "");
        strings[numbers[8]] = decryptDes("", "");
        strings[numbers[9]] = decryptWithDigestKey("", "");
        strings[numbers[10]] = decryptDes("", "");
        strings[numbers[11]] = decryptXor("", "");
        strings[numbers[12]] = decryptXor("", "");
        strings[numbers[13]] = decryptDes("", "");
        strings[numbers[14]] = decryptDes("", "");
        strings[numbers[15]] = decryptDes("", "");
        strings[numbers[16]] = decryptXor("", "");
        strings[numbers[17]] = decryptWithDigestKey("", "");
        strings[numbers[18]] = decryptWithDigestKey("", "");
        strings[numbers[19]] = decryptDes("", "");
        strings[numbers[20]] = decryptXor("", "");
        strings[numbers[21]] = decryptDes("", "");
        strings[numbers[22]] = decryptXor("", "");
        strings[numbers[23]] = decryptWithDigestKey("", "");
        strings[numbers[24]] = decryptWithDigestKey("", "");
        strings[numbers[25]] = decryptWithDigestKey("", "");
        strings[numbers[26]] = decryptDes("", "");
        strings[numbers[27]] = decryptWithDigestKey("", "");
        strings[numbers[28]] = decryptDes("", "");
        strings[numbers[29]] = decryptWithDigestKey("", "");
        strings[numbers[30]] = decryptDes("", "");
        strings[numbers[31]] = decryptWithDigestKey("", "");
        strings[numbers[32]] = decryptXor("", "");
        strings[numbers[33]] = decryptWithDigestKey("", "");
        strings[numbers[34]] = decryptDes("", "");
        strings[numbers[35]] = decryptDes("", "");
        strings[numbers[36]] = decryptDes("", "");
        strings[numbers[37]] = decryptXor("", "");
        strings[numbers[38]] = decryptWithDigestKey("", "");
        // numbers[0] has two roles: here it is a slot index, while translate and set cast it to
        // the colour-code character.
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[39]] = decryptWithDigestKey("", "");
        strings[numbers[40]] = decryptXor("", "");
        strings[numbers[41]] = decryptWithDigestKey("", "");
        strings[numbers[42]] = decryptDes("", "");
        strings[numbers[43]] = decryptXor("", "");
        strings[numbers[44]] = decryptDes("", "");
        strings[numbers[45]] = decryptDes("", "");
        strings[numbers[46]] = decryptXor("", "");
        strings[numbers[47]] = decryptDes("", "");
        strings[numbers[48]] = decryptXor("", "");
        strings[numbers[49]] = decryptWithDigestKey("", "");
        strings[numbers[50]] = decryptDes("", "");
        strings[numbers[51]] = decryptWithDigestKey("", "");
        strings[numbers[52]] = decryptWithDigestKey("", "");
        strings[numbers[53]] = decryptDes("", "");
        strings[numbers[54]] = decryptDes("", "");
        strings[numbers[55]] = decryptXor("", "");
        strings[numbers[56]] = decryptXor("", "");
        strings[numbers[57]] = decryptXor("", "");
        strings[numbers[58]] = decryptXor("", "");
        strings[numbers[59]] = decryptXor("", "");
        strings[numbers[60]] = decryptWithDigestKey("", "");
        strings[numbers[61]] = decryptWithDigestKey("", "");
        strings[numbers[62]] = decryptDes("", "");
        strings[numbers[63]] = decryptWithDigestKey("", "");
        strings[numbers[64]] = decryptDes("", "");
        strings[numbers[65]] = decryptXor("", "");
        strings[numbers[66]] = decryptXor("", "");
        strings[numbers[67]] = decryptDes("", "");
        strings[numbers[68]] = decryptXor("", "");
        strings[numbers[69]] = decryptDes("", "");
        strings[numbers[70]] = decryptXor("", "");
        strings[numbers[71]] = decryptXor("", "");
        strings[numbers[72]] = decryptDes("", "");
        strings[numbers[73]] = decryptXor("", "");
        strings[numbers[74]] = decryptWithDigestKey("", "");
        strings[numbers[75]] = decryptWithDigestKey("", "");
        strings[numbers[76]] = decryptDes("", "");
        strings[numbers[77]] = decryptXor("", "");
        strings[numbers[78]] = decryptWithDigestKey("", "");
        strings[numbers[79]] = decryptDes("", "");
        strings[numbers[80]] = decryptWithDigestKey("", "");
        strings[numbers[81]] = decryptXor("", "");
        strings[numbers[82]] = decryptWithDigestKey("", "");
        strings[numbers[83]] = decryptWithDigestKey("", "");
        strings[numbers[84]] = decryptXor("", "");
        strings[numbers[85]] = decryptXor("", "");
        strings[numbers[86]] = decryptXor("", "");
        strings[numbers[87]] = decryptDes("", "");
        strings[numbers[88]] = decryptDes("", "");
        strings[numbers[89]] = decryptXor("", "");
        strings[numbers[90]] = decryptDes("", "");
        strings[numbers[91]] = decryptWithDigestKey("", "");
        strings[numbers[92]] = decryptWithDigestKey("", "");
    }

    /**
     * Three-way comparison that returns 1, 0 or -1. NaN satisfies neither > nor ==, so a NaN
     * reading yields -1 against any threshold.
     */
    private static int compareValues(double first, double second) {
        return first > second ? 1 : first == second ? 0 : -1;
    }

    private static boolean lessThan(int i, int limit) {
        return i < limit;
    }

    /**
     * Hashes the key's UTF-8 bytes with MessageDigest and uses the whole digest as the secret key.
     * It Base64-decodes the input, runs it through the cipher in the mode held by numbers[3] and
     * reads the output as UTF-8. Any exception, such as an unknown algorithm, bad padding or bad
     * Base64, is printed and turned into a null return instead of being thrown.
     */
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // numbers[3] is the same mode constant that decryptDes passes to its cipher.
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Non-player senders such as the console get the message with only colour codes translated.
     * Players get the full placeholder pass, using its own token slots, before translation and
     * sending. If neither flag branch matches, a player receives nothing.
     */
    public static void sender(CommandSender sender, String msg) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(translate(msg));
            return;
        }
        Player player = (Player) sender;
        // Spigot returns an array of recent TPS averages; the entry used is picked by numbers[1],
        // which also serves as an index elsewhere.
        double[] recentTps = Bukkit.spigot().getTPS();
        double tps = recentTps[numbers[1]];
        // Capping keeps the value from passing the nominal 20 ticks per second; for example, a
        // reading of 20.03 is treated as 20.0.
        tps = Math.min(tps, 20.0);

        // A value of 18 or more is green, 13 up to just under 18 is yellow, and anything lower is
        // red. For example, 17.5 compares as -1 against 18, then 1 against 13, giving yellow; a
        // NaN reading falls through to red.
        ChatColor tpsColor = isNotNegative(compare(tps, 18.0)) ? ChatColor.GREEN
                : isNotNegative(compare(tps, 13.0)) ? ChatColor.YELLOW : ChatColor.RED;

        // The flag is read fresh from the config on each call, so a reloaded config takes effect
        // on the next message.
        if (isNonZero(ConfigFile.getConfig().getBoolean(strings[numbers[1]]) ? 1 : 0)) {
            // Each replace acts on the previous result, so a substituted value containing a later
            // token gets replaced again and the chain order matters. Bukkit's getString returns
            // null for a missing key with no default, and String.replace rejects a null
            // replacement, so every key read here must exist.
            String replaced = msg
                    .replace(strings[numbers[2]], player.getName())
                    .replace(strings[numbers[3]],
                            ConfigFile.getConfig().getString(strings[numbers[4]]))
                    .replace(strings[numbers[5]],
                            ConfigFile.getConfig().getString(strings[numbers[6]]))
                    .replace(strings[numbers[7]],
                            ConfigFile.getConfig().getString(strings[numbers[8]]))
                    .replace(strings[numbers[9]],
                            ConfigFile.getConfig().getString(strings[numbers[10]]))
                    .replace(strings[numbers[11]],
                            ConfigFile.getConfig().getString(strings[numbers[12]]))
                    .replace(strings[numbers[13]],
                            Hub.getInstance()
                                    .getPermissionCore().getRank(player))
                    .replace(strings[numbers[14]], Hub.getInstance()
                            .getPermissionCore().getRankColor(player));
            // The TPS token becomes the colour followed by the value formatted with a pattern from
            // the string table. Locale.ROOT keeps number formatting independent of the server's
            // default locale. Four pair rewrites are applied to the rank prefix before it is
            // inserted. translate runs last, so colour codes coming from config values and the
            // prefix are converted too.
            sender.sendMessage(translate(
                    replaced.replace(
                            strings[numbers[15]],
                            String.valueOf(new StringBuilder().append(tpsColor)
                                    .append(String.format(Locale.ROOT,
                                            strings[numbers[16]], tps))))
                            .replace(strings[numbers[17]], String
                                    .valueOf(Bukkit.getServer().getOnlinePlayers().size()))
                            .replace(strings[numbers[18]], player.getGameMode().name())
                            .replace(strings[numbers[19]],
                                    Hub.getInstance().getPermissionCore()
                                            .getRankPrefix(player)
                                            .replace(strings[numbers[20]],
                                                    strings[numbers[21]])
                                            .replace(strings[numbers[22]],
                                                    strings[numbers[23]])
                                            .replace(strings[numbers[24]],
                                                    strings[numbers[25]])
                                            .replace(strings[numbers[26]],
                                                    strings[numbers[27]]))));
        }

        else if (isZero(ConfigFile.getConfig().getBoolean(strings[numbers[28]]) ? 1 : 0)) {
            // Reached only when the first flag is false and the flag under this second key is also
            // false. With the first false and the second true, nothing is sent to the player.
            String replaced = msg
                    .replace(strings[numbers[29]], player.getName())
                    .replace(strings[numbers[30]],
                            ConfigFile.getConfig().getString(strings[numbers[31]]))
                    .replace(strings[numbers[32]],
                            ConfigFile.getConfig().getString(strings[numbers[33]]))
                    .replace(strings[numbers[34]],
                            ConfigFile.getConfig().getString(strings[numbers[35]]))
                    .replace(strings[numbers[36]],
                            ConfigFile.getConfig().getString(strings[numbers[37]]))
                    .replace(strings[numbers[38]],
                            ConfigFile.getConfig().getString(strings[numbers[0]]))
                    .replace(strings[numbers[39]],
                            Hub.getInstance()
                                    .getPermissionCore().getRank(player))
                    .replace(strings[numbers[40]], Hub.getInstance()
                            .getPermissionCore().getRankColor(player));

            // Same substitutions as the first branch, using different token slots, except that the
            // rank prefix is inserted without rewriting.
            sender.sendMessage(translate(
                    replaced.replace(
                            strings[numbers[41]],
                            String.valueOf(new StringBuilder().append(tpsColor)
                                    .append(String.format(Locale.ROOT,
                                            strings[numbers[42]], tps))))
                            .replace(strings[numbers[43]], String
                                    .valueOf(Bukkit.getServer().getOnlinePlayers().size()))
                            .replace(strings[numbers[44]], player.getGameMode().name())
                            .replace(strings[numbers[45]],
                                    Hub.getInstance().getPermissionCore()
                                            .getRankPrefix(player))));
        }
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * Paired with compare and compareValues, where a non-negative result means at least the
     * threshold.
     */
    private static boolean isNotNegative(int i) {
        return i >= 0;
    }

    // Index table used to look up the encoded strings and other constants.
    private static void loadNumbers() {
        // The 94 entries come purely from constant expressions. Besides serving as string-table
        // indices, entries act as the cipher mode (numbers[3]), the DES key length (numbers[9]),
        // the colour-code character (numbers[0]), the TPS array index and the XOR start position
        // (numbers[1]), and the string-table size (numbers[93]). Editing one value therefore
        // changes every one of its uses.
        numbers = new int[94];
        numbers[0] = 0x2e ^ 0x69 ^ (0x52 ^ 0x33);
        numbers[1] = (0xc1 ^ 0x90 ^ (0x63 ^ 0x14)) & (150 + 43 - 20 + 1 ^ 111 + 22 - 9 + 12 ^ -" ".length());
        numbers[2] = " ".length();
        numbers[3] = "  ".length();
        numbers[4] = "   ".length();
        numbers[5] = 0x99 ^ 0x9d;
        numbers[6] = 0xb ^ 0x1a ^ (0x27 ^ 0x33);
        numbers[7] = 0x34 ^ 0x32;
        numbers[8] = 0x7b ^ 0x7c;
        numbers[9] = 0x36 ^ 0x61 ^ (0x25 ^ 0x7a);
        numbers[10] = 0x14 ^ 0x1d;
        numbers[11] = 0x6c ^ 0x66;
        numbers[12] = 0xdb ^ 0xb2 ^ (0x4d ^ 0x2f);
        numbers[13] = 9 ^ 0x25 ^ (0x8e ^ 0xae);
        numbers[14] = 3 ^ 0x37 ^ (0x73 ^ 0x4a);
        numbers[15] = 0x69 ^ 0x67;
        numbers[16] = 0x4c ^ 0x1c ^ (0x46 ^ 0x19);
        numbers[17] = 0xb2 ^ 0xa2;
        numbers[18] = 0xa3 ^ 0xb2;
        numbers[19] = 0x65 ^ 0x77;
        numbers[20] = 0xb7 ^ 0xa4;
        numbers[21] = 0x15 ^ 0x3a ^ (0x59 ^ 0x62);
        numbers[22] = 0x43 ^ 0x56;
        numbers[23] = 0x2d ^ 0x3b;
        numbers[24] = 0x3e ^ 0x21 ^ (0xb1 ^ 0xb9);
        numbers[25] = 0x16 ^ 0x32 ^ (0x45 ^ 0x79);
        numbers[26] = 0x60 ^ 0x79;
        numbers[27] = 3 + 97 - -11 + 37 ^ 24 + 88 - -5 + 25;
        numbers[28] = 0x5d ^ 0x46;
        numbers[29] = 4 ^ 0x18;
        numbers[30] = 0xe9 ^ 0x9d ^ (0x2b ^ 0x42);
        numbers[31] = 62 + 73 - 95 + 122 ^ 173 + 100 - 264 + 179;
        numbers[32] = 0x86 ^ 0x99;
        numbers[33] = 0x71 ^ 0x78 ^ (0x85 ^ 0xac);
        numbers[34] = 0x91 ^ 0xb0;
        numbers[35] = 0xf0 ^ 0x81 ^ (0xf ^ 0x5c);
        numbers[36] = 0xbd ^ 0x9e;
        numbers[37] = 0x95 ^ 0xb1;
        numbers[38] = 0x47 ^ 0x62;
        numbers[39] = 0x4a ^ 0x1f ^ (0xc9 ^ 0xbb);
        numbers[40] = 96 + 26 - 28 + 75 ^ 71 + 77 - 57 + 38;
        numbers[41] = 126 + 14 - 98 + 86 ^ 43 + 21 - -88 + 17;
        numbers[42] = 0x38 ^ 0x12;
        numbers[43] = 0x71 ^ 0x26 ^ (0xda ^ 0xa6);
        numbers[44] = 0x8a ^ 0xa6;
        numbers[45] = 137 + 113 - 185 + 102 ^ 85 + 100 - 60 + 13;
        numbers[46] = 1 ^ 0x2f;
        numbers[47] = 195 + 32 - 127 + 134 ^ 89 + 0 - -39 + 69;
        numbers[48] = 97 + 84 - 96 + 92 ^ 123 + 86 - 81 + 1;
        numbers[49] = 18 + 104 - 120 + 184 ^ 31 + 79 - 73 + 102;
        numbers[50] = 38 + 49 - 50 + 206 ^ 14 + 161 - 17 + 35;
        numbers[51] = 0x4a ^ 0x2c ^ (0xd ^ 0x58);
        numbers[52] = 0xae ^ 0x9a;
        numbers[53] = 0x39 ^ 0xc;
        numbers[54] = 0x34 ^ 0x18 ^ (0x83 ^ 0x99);
        numbers[55] = 0xb4 ^ 0x83;
        numbers[56] = 0x61 ^ 0x59;
        numbers[57] = 0x41 ^ 0x65 ^ (0x2b ^ 0x36);
        numbers[58] = 0x4d ^ 0x45 ^ (0x13 ^ 0x21);
        numbers[59] = 0x69 ^ 0x1e ^ (0x71 ^ 0x3d);
        numbers[60] = 55 + 84 - 49 + 91 ^ 42 + 113 - 143 + 125;
        numbers[61] = 0x4c ^ 0x71;
        numbers[62] = 8 ^ 0x36;
        numbers[63] = 0x17 ^ 0x28;
        numbers[64] = 0x72 ^ 0x32;
        numbers[65] = 0x7e ^ 0x3f;
        numbers[66] = 0xec ^ 0xae;
        numbers[67] = 0x6e ^ 0x10 ^ (0x89 ^ 0xb4);
        numbers[68] = 0xcc ^ 0x88;
        numbers[69] = 194 + 3 - 31 + 36 ^ 1 + 29 - -26 + 87;
        numbers[70] = 0x76 ^ 0x30;
        numbers[71] = 0x60 ^ 0x27;
        numbers[72] = 117 + 46 - 157 + 208 ^ 36 + 94 - 57 + 85;
        numbers[73] = 0x77 ^ 0x40 ^ (0xf7 ^ 0x89);
        numbers[74] = 0x71 ^ 0x25 ^ (0x4e ^ 0x50);
        numbers[75] = 31 + 84 - 78 + 160 ^ 36 + 4 - -6 + 96;
        numbers[76] = 23 + 9 - -14 + 180 ^ 52 + 79 - -18 + 25;
        numbers[77] = 0xf6 ^ 0xbb;
        numbers[78] = 0x7e ^ 0x6b ^ (0x57 ^ 0xc);
        numbers[79] = 0xf9 ^ 0x91 ^ (0xa7 ^ 0x80);
        numbers[80] = 0xe ^ 0x5e;
        numbers[81] = 0x7f ^ 0x2e;
        numbers[82] = 82 + 25 - -37 + 97 ^ 79 + 30 - 51 + 105;
        numbers[83] = 0xbe ^ 0x89 ^ (0x5e ^ 0x3a);
        numbers[84] = 0x12 ^ 0x46;
        numbers[85] = 0x94 ^ 0xc1;
        numbers[86] = 0x93 ^ 0xc5;
        numbers[87] = 0x3a ^ 6 ^ (0x45 ^ 0x2e);
        numbers[88] = 0x71 ^ 0x29;
        numbers[89] = 0xfe ^ 0xa7;
        numbers[90] = 0x14 ^ 0x4e;
        numbers[91] = 0x5a ^ 1;
        numbers[92] = 0x6d ^ 0x31;
        // Sizes the strings array, so it must exceed every index stored in entries 0 through 92.
        numbers[93] = 0x7d ^ 0x20;
    }

    /**
     * Used only to test the second flag, so that branch is taken when the flag reads false.
     */
    private static boolean isZero(int it) {
        return it == 0;
    }

    /**
     * Same logic as compareValues; this copy is the one sender uses.
     */
    private static int compare(double first, double second) {
        return first > second ? 1 : first == second ? 0 : -1;
    }

    /**
     * Converts alternate colour codes using the character held in numbers[0]. It is used by the
     * static block for NO_CONSOLE, by sender, and by log.
     */
    public static String translate(String message) {
        return ChatColor.translateAlternateColorCodes((char) numbers[0], message);
    }

    /**
     * Builds a new list with each entry translated; the input list is left as it was.
     */
    public static List<String> translate(List<String> messages) {
        return messages.stream()
                .map(CC::translate)
                .collect(Collectors.toList());
    }

    /**
     * Sends to the server console, so colour codes are translated first, just as for other
     * senders.
     */
    public static void log(String message) {
        Bukkit.getConsoleSender().sendMessage(CC.translate(message));
    }

    /**
     * Identical to translate(String); lore maps its entries through this method.
     */
    public static String set(String message) {
        return ChatColor.translateAlternateColorCodes((char) numbers[0], message);
    }

    /**
     * Runs the same placeholder pass as sender, using string slots 46 to 91, but returns the text
     * instead of sending it and does not translate colour codes. Callers must apply translate
     * themselves.
     */
    public static String replacePlaceholders(Player p, String msg) {

        double[] recentTps = Bukkit.spigot().getTPS();
        double tps = recentTps[numbers[1]];
        tps = Math.min(tps, 20.0D);
        ChatColor tpsColor = isNotNegative(compareValues(tps, 18.0D)) ? ChatColor.GREEN
                : isNotNegative(compareValues(tps, 13.0D)) ? ChatColor.YELLOW : ChatColor.RED;
        // First flag: the branch that also rewrites tokens inside the rank prefix.
        if (isNonZero(ConfigFile.getConfig().getBoolean(strings[numbers[46]]) ? 1 : 0)) {
            // Every config key read here must be present, since a null from getString makes
            // replace throw.
            String replaced = msg
                    .replace(strings[numbers[47]], p.getName())
                    .replace(strings[numbers[48]],
                            ConfigFile.getConfig().getString(strings[numbers[49]]))
                    .replace(strings[numbers[50]], ConfigFile.getConfig().getString(strings[numbers[51]]))
                    .replace(strings[numbers[52]], ConfigFile.getConfig().getString(strings[numbers[53]]))
                    .replace(strings[numbers[54]], ConfigFile.getConfig().getString(strings[numbers[55]]))
                    .replace(strings[numbers[56]], ConfigFile.getConfig().getString(strings[numbers[57]]))
                    .replace(strings[numbers[58]], Hub.getInstance()
                            .getPermissionCore().getRank(p))
                    .replace(strings[numbers[59]], Hub.getInstance()
                            .getPermissionCore().getRankColor(p));
            // Locale.ROOT keeps the TPS text independent of the server locale. The rank prefix
            // goes through four pair rewrites before insertion.
            return replaced.replace(
                    strings[numbers[60]], String.valueOf(new StringBuilder().append(tpsColor)
                            .append(String.format(Locale.ROOT, strings[numbers[61]], tps))))
                    .replace(strings[numbers[62]], String.valueOf(Bukkit.getServer().getOnlinePlayers().size()))
                    .replace(strings[numbers[63]], p.getGameMode().name())
                    .replace(strings[numbers[64]],
                            Hub.getInstance().getPermissionCore().getRankPrefix(p)
                                    .replace(strings[numbers[65]], strings[numbers[66]])
                                    .replace(strings[numbers[67]], strings[numbers[68]])
                                    .replace(strings[numbers[69]], strings[numbers[70]])
                                    .replace(strings[numbers[71]], strings[numbers[72]]));
        }

        else if (isZero(ConfigFile.getConfig().getBoolean(strings[numbers[73]]) ? 1 : 0)) {
            // Taken when the first flag is false and the flag under this separate key is also
            // false.
            String replaced = msg
                    .replace(strings[numbers[74]], p.getName())
                    .replace(strings[numbers[75]],
                            ConfigFile.getConfig().getString(strings[numbers[76]]))
                    .replace(strings[numbers[77]],
                            ConfigFile.getConfig().getString(strings[numbers[78]]))
                    .replace(strings[numbers[79]],
                            ConfigFile.getConfig().getString(strings[numbers[80]]))
                    .replace(strings[numbers[81]],
                            ConfigFile.getConfig().getString(strings[numbers[82]]))
                    .replace(strings[numbers[83]],
                            ConfigFile.getConfig().getString(strings[numbers[84]]))
                    .replace(strings[numbers[85]], Hub.getInstance()
                            .getPermissionCore().getRank(p))
                    .replace(strings[numbers[86]], Hub.getInstance()
                            .getPermissionCore().getRankColor(p));

            // The rank prefix is inserted as it is, with no pair rewrites.
            return replaced.replace(
                    strings[numbers[87]], String.valueOf(new StringBuilder().append(tpsColor)
                            .append(String.format(Locale.ROOT, strings[numbers[88]], tps))))
                    .replace(strings[numbers[89]], String.valueOf(Bukkit.getServer().getOnlinePlayers().size()))
                    .replace(strings[numbers[90]], p.getGameMode().name())
                    .replace(strings[numbers[91]],
                            Hub.getInstance().getPermissionCore()
                                    .getRankPrefix(p));
        }
        // Reached when the first flag is false and the second is true; the message comes back
        // unchanged, with its placeholders left in place.
        return msg;
    }

    /**
     * List form of set; returns a new list with each line's colour codes translated.
     */
    public static List<String> lore(List<String> messages) {
        return messages.stream()
                .map(CC::set)
                .collect(Collectors.toList());
    }

    /**
     * Base64-decodes the input and reads the bytes as UTF-8 text, then XORs each char with a key
     * char. Decoding happens before the XOR, so it works on chars, not bytes.
     */
    private static String decryptXor(String encoded, String key) {

        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keychars = key.toCharArray();
        // The key position starts at numbers[1] and advances by one per char.
        int i = numbers[1];
        for (char c : encoded.toCharArray()) {
            // Taking the index modulo the key length makes the key repeat: with a 3-char key,
            // positions i, i+3 and i+6 share one key character.
            decoded.append((char) (c ^ keychars[i % keychars.length])); // xor
                                                                        // with
                                                                        // key
            i++;
        }

        return String.valueOf(decoded);
    }

    /**
     * Hashes the key's UTF-8 bytes, then Arrays.copyOf trims or zero-pads the digest to numbers[9]
     * bytes for the DES key. It Base64-decodes the input, runs the cipher in the mode from
     * numbers[3] and reads the output as UTF-8. Any exception is printed and null is returned,
     * which the string table then holds for that slot.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
