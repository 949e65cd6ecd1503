/*
 * Picks a queue backend from one config value and routes every queue action for a player through
 * it: EzQueue's API, Portal's queue objects, or, when neither matches, a plugin message for the
 * send and fixed defaults for the queries. Each public method calls getQueueSupport again, so the
 * config is read on every call and a changed value applies at once. The static block builds the
 * int table first and then the string table, because initStrings indexes by the ints and the
 * decrypt helpers read them too. Slots in both tables are shared across methods, so moving one
 * entry changes several paths.
 */
package com.lanrarix.twisthub.queues;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;
import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.files.ConfigFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.joeleoli.portal.shared.queue.Queue;
import me.signatured.ezqueueshared.QueueInfo;
import me.signatured.ezqueuespigot.EzQueueAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class QueueManager
{

	/**
	 * Fixed ints from initNumbers, used both as array indexes and as constants: 0, -1, 1, 2, 3,
	 * then 4 to 8.
	 */
	private static int[] numbers;
	/**
	 * Seven texts filled by initStrings: the config key, two backend names, a command prefix, a
	 * message field, a channel and a default queue name.
	 */
	private static String[] strings;
	static
	{
		// This must run before initStrings, or strings[numbers[...]] would read a null array.
		initNumbers();
		initStrings();
	}
	private static boolean lessThan(final int first, final int second)
	{
        return first < second;
	}
	public Queues getQueueSupport()
	{
		// The value must not be null, since hashCode is called on it next.
		final String configured = ConfigFile.getConfig().getString(QueueManager.strings[QueueManager.numbers[0]]);
		// Starts at -1 so any value that matches no case falls to NONE.
		int selection = QueueManager.numbers[1];
		// The hash only picks a case, and equals then confirms it, so a different text with the
		// same hash still gives -1.
		switch (configured.hashCode())
		{
		case -532725412:
		{
			if (configured.equals(QueueManager.strings[QueueManager.numbers[2]]))
			{
				selection = QueueManager.numbers[0];
			}
			break;
		}
		case -1929151380:
		{
			if (configured.equals(QueueManager.strings[QueueManager.numbers[3]]))
			{
				selection = QueueManager.numbers[2];
			}
			break;
		}
		}
		// Maps 0 to EZQUEUE and 1 to PORTAL; -1 and anything else give NONE.
		switch (selection)
		{
		case 0:
		{
			return Queues.EZQUEUE;
		}
		case 1:
		{
			return Queues.PORTAL;
		}
		default:
		{
			return Queues.NONE;
		}
		}
	}
	
	public void sendPlayer(final Player player, final String queue)
	{
		switch (this.getQueueSupport())
		{
		case PORTAL:
		{
			// Runs the command as the player, so their own permissions apply; the text is
			// strings[3] followed by the queue name.
			Bukkit.getServer().dispatchCommand(player, String.valueOf(new StringBuilder().append(QueueManager.strings[QueueManager.numbers[4]]).append(queue)));
			break;
		}
		case EZQUEUE:
		{
			EzQueueAPI.addToQueue(player, queue);
			break;
		}
		default:
		{
			// The receiver reads two UTF fields in this order: strings[4] and then the queue name,
			// sent on channel strings[5].
			final ByteArrayDataOutput output = ByteStreams.newDataOutput();
			output.writeUTF(QueueManager.strings[QueueManager.numbers[5]]);
			output.writeUTF(queue);
			player.getPlayer().sendPluginMessage(Hub.getInstance(), QueueManager.strings[QueueManager.numbers[6]], output.toByteArray());
			break;
		}
		}
	}
	
	public int getPosition(final Player player)
	{
		switch (this.getQueueSupport())
		{
		case EZQUEUE:
		{
			return EzQueueAPI.getPosition(player);
		}
		case PORTAL:
		{
			// Throws if Portal has no queue for the player, because inQueue shows getByPlayer can
			// return null; check inQueue first.
			return Queue.getByPlayer(player.getUniqueId()).getPosition(player.getUniqueId());
		}
		default:
		{
			// Without a backend the position is always 0.
			return QueueManager.numbers[0];
		}
		}
	}
	
	// Decrypts a Base64 text with a key made from the digest of the given key.
	private static String decryptWithDigestKey(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // Mode numbers[3] is 2, Cipher.DECRYPT_MODE; any failure prints the trace and yields
            // null.
            cipher.init(QueueManager.numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
        	exception.printStackTrace();
            return null;
        }
    }
	
	public boolean inQueue(final Player player)
	{
		switch (this.getQueueSupport())
		{
		case EZQUEUE:
		{
			return QueueInfo.getQueueInfo(EzQueueAPI.getQueue(player)) != null;
		}
		case PORTAL:
		{
			return Queue.getByPlayer(player.getUniqueId()) != null;
		}
		default:
		{
			// numbers[0] is 0, so the fallback always reports not queued.
			return QueueManager.numbers[0] != 0;
		}
		}
	}
	
	// Decodes a Base64 text and XORs it with the repeated key.
	private static String xorDecode(final String encoded, final String key)
	{
		final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder result = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = QueueManager.numbers[0];
		final char[] chars = decoded.toCharArray();
		for (int length = chars.length, index = QueueManager.numbers[0]; lessThan(index, length); ++index)
		{
			final char current = chars[index];
			// The key repeats: with a 3-char key, index 4 uses key char 4 % 3 = 1.
			result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
	
	public String getQueueIn(final Player player)
	{
		switch (this.getQueueSupport())
		{
		case EZQUEUE:
		{
			return EzQueueAPI.getQueue(player);
		}
		case PORTAL:
		{
			return Queue.getByPlayer(player.getUniqueId()).getName();
		}
		default:
		{
			// The fallback name is strings[6], not a live lookup.
			return QueueManager.strings[QueueManager.numbers[7]];
		}
		}
	}
	
	public int getInQueue(final String queue)
	{
		switch (this.getQueueSupport())
		{
		case EZQUEUE:
		{
			// Both lookups are dereferenced directly, so an unknown queue name throws instead of
			// giving 0.
			return QueueInfo.getQueueInfo(queue).getPlayersInQueue().size();
		}
		case PORTAL:
		{
			return Queue.getByName(queue).getPlayers().size();
		}
		default:
		{
			return QueueManager.numbers[0];
		}
		}
	}
	
	private static void initStrings()
	{
		// numbers[8] is 7, matching the seven slots 0 to 6 filled below.
		QueueManager.strings = new String[QueueManager.numbers[8]];
		QueueManager.strings[QueueManager.numbers[0]] = decryptWithDigestKey("", "");
		QueueManager.strings[QueueManager.numbers[2]] = xorDecode("", "");
		QueueManager.strings[QueueManager.numbers[3]] = decryptWithDigestKey("", "");
		QueueManager.strings[QueueManager.numbers[4]] = xorDecode("", "");
		QueueManager.strings[QueueManager.numbers[5]] = xorDecode("", "");
		QueueManager.strings[QueueManager.numbers[6]] = xorDecode("", "");
		QueueManager.strings[QueueManager.numbers[7]] = decryptDes("", "");
	}
	/**
	 * numbers[0] is x & ~x, always 0; numbers[1] is -1 as the no-match value; numbers[3] doubles
	 * as decrypt mode 2 and numbers[9] as the DES key length 8.
	 */
	private static void initNumbers()
	{
		(QueueManager.numbers = new int[10])[0] = ("   ".length() & ~"   ".length());
		QueueManager.numbers[1] = -" ".length();
		QueueManager.numbers[2] = " ".length();
		QueueManager.numbers[3] = "  ".length();
		QueueManager.numbers[4] = "   ".length();
		QueueManager.numbers[5] = 4;
		QueueManager.numbers[6] = 5;
		QueueManager.numbers[7] = 6;
		QueueManager.numbers[8] = 7;
		QueueManager.numbers[9] = 8;
	}
	
	// Decrypts a Base64 text with DES, using the first 8 bytes of the key's digest.
	private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), QueueManager.numbers[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Same decrypt mode as above; errors print and return null.
            cipher.init(QueueManager.numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
        	exception.printStackTrace();
            return null;
        }
    }
}
