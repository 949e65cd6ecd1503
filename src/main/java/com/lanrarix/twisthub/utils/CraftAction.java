/*
 * Carries out one configured action string for a player, such as running a command, sending a
 * message, playing a sound or effect, teleporting, or giving experience or a potion effect. The
 * static initializer fills the integer table first and then the string table, because the string
 * table's size, its indices and the three decoding helpers all read integer entries.
 * executeActions substitutes the player's name and translates colour codes, then tests the text
 * against prefix entries from the string table in a fixed sequence. Each matching branch reassigns
 * the action before acting, and later tests see that rewritten text, so one call can trigger
 * several branches.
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
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftAction
{

	/**
	 * Holds the decoded prefixes, placeholders, replacements and separators that executeActions
	 * matches against; it is filled once by initStringTable.
	 */
	private static String[] stringTable;

	/**
	 * Integer constants used as array indices, lengths, cipher modes and multipliers; they must be
	 * set before any other static code runs.
	 */
	private static int[] intTable;


	static {
		// The order matters: initStringTable and every decoder read intTable, so swapping these
		// calls would fail with a NullPointerException.
		initIntTable();
		initStringTable();
	}


	private static void initStringTable() {
		// The table size comes from index 43, so adding an entry means raising that value as well
		// as assigning the new slot.
		stringTable = new String[intTable[43]];
		stringTable[intTable[0]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[2]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[3]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[4]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[5]] = desDecrypt(
				"",
				"");
		stringTable[intTable[6]] = xorDecode(
				"",
				"");
		stringTable[intTable[7]] = desDecrypt(
				"",
				"");
		stringTable[intTable[8]] = xorDecode(
				"",
				"");
		stringTable[intTable[9]] = xorDecode(
				"",
				"");
		stringTable[intTable[10]] = xorDecode(
				"",
				"");
		stringTable[intTable[11]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[12]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[13]] = desDecrypt(
				"",
				"");
		stringTable[intTable[14]] = desDecrypt(
				"",
				"");
		stringTable[intTable[15]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[16]] = xorDecode(
				"",
				"");
		stringTable[intTable[17]] = xorDecode(
				"",
				"");
		stringTable[intTable[18]] = xorDecode(
				"",
				"");
		stringTable[intTable[19]] = xorDecode(
				"",
				"");
		stringTable[intTable[20]] = xorDecode(
				"",
				"");
		stringTable[intTable[21]] = desDecrypt(
				"",
				"");
		stringTable[intTable[22]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[23]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[24]] = xorDecode(
				"",
				"");
		stringTable[intTable[25]] = desDecrypt(
				"",
				"");
		stringTable[intTable[26]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[27]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[28]] = desDecrypt(
				"",
				"");
		stringTable[intTable[29]] = xorDecode(
				"",
				"");
		stringTable[intTable[30]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[31]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[32]] = xorDecode(
				"",
				"");
		stringTable[intTable[33]] = desDecrypt(
				"",
				"");
		stringTable[intTable[34]] = desDecrypt(
				"",
				"");
		stringTable[intTable[35]] = desDecrypt(
				"",
				"");
		stringTable[intTable[36]] = desDecrypt(
				"",
				"");
		stringTable[intTable[37]] = desDecrypt(
				"",
				"");
		stringTable[intTable[38]] = xorDecode(
				"",
				"");
		// The slot at index 1 is filled here, out of sequence. executeActions also reads this slot
		// as the replacement text in the experience branch.
		stringTable[intTable[1]] = hashedKeyDecrypt(
				"",
				"");
		stringTable[intTable[39]] = xorDecode(
				"",
				"");
		stringTable[intTable[40]] = desDecrypt(
				"",
				"");
		stringTable[intTable[41]] = desDecrypt(
				"",
				"");
		stringTable[intTable[42]] = desDecrypt(
				"",
				"");



	}


	/**
	 * Used as the loop test in xorDecode, so it must keep plain less-than semantics.
	 */
	private static boolean isLessThan(int a, int b) {
		return a < b;
	}


	/**
	 * Base64-decodes the input and reads the bytes as UTF-8. It then XORs each character with the
	 * key, cycling through the key: with a three-character key, the fourth character reuses key
	 * character 0.
	 */
	private static String xorDecode(String string, String key) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder result = new StringBuilder();
		final char[] keyCharArray = key.toCharArray();
		int keyIndex = intTable[0];
		final char[] charArray = string.toCharArray();
		for (int length = charArray.length, i = intTable[0]; isLessThan(i, length); ++i) {
			final char c = charArray[i];
			result.append((char)(c ^ keyCharArray[keyIndex % keyCharArray.length]));
			++keyIndex;
		}
		return String.valueOf(result);
	}


	/**
	 * Builds the key from a message digest of the key text and decrypts the Base64 payload with a
	 * cipher in the mode at index 3. Any failure is printed and returns null.
	 */
	private static String hashedKeyDecrypt(String string, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(intTable[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}


	/**
	 * Like hashedKeyDecrypt, but the digest is cut or zero-padded by Arrays.copyOf to the length
	 * at index 9 and used as a DES key.
	 */
	private static String desDecrypt(String string, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[9]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intTable[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			// A null entry stored in stringTable would later make startsWith or replace throw a
			// NullPointerException inside executeActions.
			return null;
		}
	}


	/**
	 * Branches run in the order written, and none returns early. Parsing errors propagate to the
	 * caller, for example a NumberFormatException from Integer.valueOf, a missing array part, or
	 * an unknown Sound or Effect name from valueOf.
	 */
	public static void executeActions(Player player, String action) {
		action = action.replace(stringTable[intTable[0]], player.getName());
		// Index 1 serves here as the character code for alternate colour codes, while the same
		// index also selects a string table slot elsewhere.
		action = ChatColor.translateAlternateColorCodes((char) intTable[1], action);
		if (isNonZero(action.startsWith(stringTable[intTable[2]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[3]], stringTable[intTable[4]]);
			// Runs with the console sender's permissions, not the player's.
			Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), action);
		}
		if (isNonZero(action.startsWith(stringTable[intTable[5]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[6]], stringTable[intTable[7]]);
			player.performCommand(action);
		}
		if (isNonZero(action.startsWith(stringTable[intTable[8]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[9]], stringTable[intTable[10]]);
			// This local list holds at most this player, so it records only whether they were
			// already op before this call.
			final List<Player> ops = new ArrayList<Player>();
			if (isNonZero(player.isOp() ? 1 : 0)) {
				ops.add(player);
			}
			// Index 2 comes from " ".length(), so this grants op for the duration of the command.
			player.setOp(intTable[2] != 0);
			try {
				player.performCommand(action);
			} finally {
				player.setOp(intTable[0] != 0);
				if (isNonZero(ops.contains(player) ? 1 : 0)) {
					player.setOp(intTable[2] != 0);
					ops.remove(player);
				}
			}
		}
		if (isNonZero(action.startsWith(stringTable[intTable[11]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[12]], stringTable[intTable[13]]);
			player.sendMessage(action);
		}
		if (isNonZero(action.startsWith(stringTable[intTable[14]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[15]], stringTable[intTable[16]]);
			Bukkit.getServer().broadcastMessage(action);
		}
		if (isNonZero(action.startsWith(stringTable[intTable[17]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[18]], stringTable[intTable[19]]);
			// Expects at least three parts: a sound name, then volume and pitch. Because these are
			// parsed as integers, fractional values such as 0.5 are rejected.
			final String[] parts = action.split(stringTable[intTable[20]]);
			final String soundName = parts[intTable[0]];
			final int volume = Integer.valueOf(parts[intTable[2]]);
			final int pitch = Integer.valueOf(parts[intTable[3]]);
			// The name is upper-cased so that configured names match the enum constants in any
			// case.
			player.playSound(player.getLocation(), Sound.valueOf(soundName.toUpperCase()), volume, pitch);
		}
		if (isNonZero(action.startsWith(stringTable[intTable[21]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[22]], stringTable[intTable[23]]);
			final String[] parts = action.split(stringTable[intTable[24]]);
			final String soundName = parts[intTable[0]];
			final int volume = Integer.valueOf(parts[intTable[2]]);
			final int pitch = Integer.valueOf(parts[intTable[3]]);
			// Every online player hears the sound at their own location, not at the triggering
			// player's.
			for (final Player online : Bukkit.getServer().getOnlinePlayers()) {
				online.playSound(online.getLocation(), Sound.valueOf(soundName.toUpperCase()), volume, pitch);
			}
		}
		if (isNonZero(action.startsWith(stringTable[intTable[25]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[26]], stringTable[intTable[27]]);
			// Expects an effect name followed by an integer data value.
			final String[] parts = action.split(stringTable[intTable[28]]);
			final String effectName = parts[intTable[0]];
			final int data = Integer.valueOf(parts[intTable[2]]);
			player.playEffect(player.getLocation(), Effect.valueOf(effectName.toUpperCase()), data);
		}
		if (isNonZero(action.startsWith(stringTable[intTable[29]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[30]], stringTable[intTable[31]]);
			final String[] parts = action.split(stringTable[intTable[32]]);
			final String effectName = parts[intTable[0]];
			final int data = Integer.valueOf(parts[intTable[2]]);
			for (final Player online : Bukkit.getServer().getOnlinePlayers()) {
				online.playEffect(online.getLocation(), Effect.valueOf(effectName.toUpperCase()), data);
			}
		}
		if (isNonZero(action.startsWith(stringTable[intTable[33]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[34]], stringTable[intTable[35]]);
			final String[] parts = action.split(stringTable[intTable[36]]);
			// Expects a world name and three integer coordinates. Whole-number coordinates place
			// the player on block corners, with default yaw and pitch.
			Location location = new Location(Bukkit.getServer().getWorld(parts[intTable[0]]), Integer.valueOf(parts[intTable[2]]), Integer.valueOf(parts[intTable[3]]), Integer.valueOf(parts[intTable[4]]));
			player.teleport(location);
		}
		if (isNonZero(action.startsWith(stringTable[intTable[37]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[38]], stringTable[intTable[1]]);
			// After the replacement, the whole remaining text must be a plain integer, or this
			// throws.
			final int exp = Integer.valueOf(action);
			player.giveExp(exp);
		}
		if (isNonZero(action.startsWith(stringTable[intTable[39]]) ? 1 : 0)) {
			action = action.replace(stringTable[intTable[40]], stringTable[intTable[41]]);
			final String[] parts = action.split(stringTable[intTable[42]]);
			final String effectName = parts[intTable[0]];
			// seconds converted to ticks
			final int duration = intTable[21] * Integer.valueOf(parts[intTable[2]]);
			final int amplifier = Integer.valueOf(parts[intTable[3]]);
			// The effect name is passed as written, without the upper-casing that the sound and
			// effect branches apply.
			player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(effectName), duration, amplifier));
		}
	}


	private static void initIntTable() {
		// The size 44 must cover every index read in this class, the highest being 43.
		intTable = new int[44];
		intTable[0] = (16 + 60 - -10 + 107 ^ 74 + 2 - -22 + 63) & (72 + 10 - 11 + 56 ^ (0x64 ^ 0x7B) ^ -" ".length());
		intTable[1] = "  ".length() ^ (0x20 ^ 0x4);
		intTable[2] = " ".length();
		intTable[3] = "  ".length();
		intTable[4] = "   ".length();
		intTable[5] = 42 + 1 - -37 + 106 ^ 152 + 44 - 113 + 107;
		intTable[6] = 0x9F ^ 0x9A;
		intTable[7] = 0x21 ^ 0x3E ^ (0x93 ^ 0x8A);
		intTable[8] = 0xD9 ^ 0xB0 ^ (0xF6 ^ 0x98);
		intTable[9] = 0x5B ^ 0x53;
		intTable[10] = 0x6F ^ 0x61 ^ (0x29 ^ 0x2E);
		intTable[11] = 129 + 112 - 109 + 14 ^ 12 + 135 - 102 + 107;
		intTable[12] = 0x5A ^ 0x51;
		intTable[13] = 127 + 4 - 70 + 142 ^ 161 + 177 - 297 + 158;
		intTable[14] = 121 + 43 - 160 + 140 ^ 128 + 136 - 131 + 24;
		intTable[15] = 0x58 ^ 0x56;
		intTable[16] = 0x7A ^ 0x59 ^ (0x56 ^ 0x7A);
		intTable[17] = 152 + 163 - 262 + 135 ^ 52 + 171 - 97 + 46;
		intTable[18] = 0x2F ^ 0x3E;
		intTable[19] = 13 + 114 - 56 + 90 ^ 31 + 59 - -67 + 22;
		intTable[20] = 0x7B ^ 0x48 ^ (0x76 ^ 0x56);
		intTable[21] = 62 + 22 - 81 + 211 ^ 173 + 103 - 98 + 16;
		intTable[22] = 5 + 62 - -9 + 67 ^ 13 + 122 - 97 + 116;
		intTable[23] = 0xAC ^ 0xBA;
		intTable[24] = 0x9C ^ 0x89 ^ "  ".length();
		intTable[25] = 0xA0 ^ 0xC3 ^ (0x28 ^ 0x53);
		intTable[26] = 0x65 ^ 0x7C;
		intTable[27] = 0x78 ^ 0x62;
		intTable[28] = 0xAB ^ 0xB0;
		intTable[29] = 6 + 11 - 12 + 211 ^ 132 + 118 - 75 + 21;
		intTable[30] = 0x9A ^ 0x87;
		intTable[31] = 4 ^ 0x15 ^ (0x2E ^ 0x21);
		intTable[32] = 0x49 ^ 0x65 ^ (0x9D ^ 0xAE);
		intTable[33] = 0x14 ^ 0x34;
		intTable[34] = 0xC8 ^ 0xBD ^ (0x27 ^ 0x73);
		intTable[35] = 0x6F ^ 0x4D;
		intTable[36] = 0xD9 ^ 0xA3 ^ (0x1A ^ 0x43);
		intTable[37] = 0x77 ^ 0x53;
		intTable[38] = 0xF8 ^ 0xB1 ^ (0xC5 ^ 0xA9);
		intTable[39] = 2 + 86 - -111 + 27 ^ 17 + 51 - -118 + 11;
		intTable[40] = 0x4C ^ 0x9 ^ (0x5F ^ 0x32);
		intTable[41] = 0x35 ^ 0x1C;
		intTable[42] = 0xA9 ^ 0x83;
		intTable[43] = 0x7C ^ 0xB ^ (0xEF ^ 0xB3);
	}

	/**
	 * Every branch condition goes through this test by turning a boolean into 1 or 0, so it must
	 * treat only zero as false.
	 */
	private static boolean isNonZero(int n) {
		return n != 0;
	}
}
