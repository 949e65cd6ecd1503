/*
 * Reloads the scoreboard configuration as a reload sub-command, then sends the sender each line of
 * a string list from the dispatch configuration. None of its strings are literals. A static
 * initialiser fills an index table, then fills a string table by decoding stored text with XOR,
 * DES or AES helpers. Every later lookup goes through both tables, so the index table must exist
 * before the string table and before any instance is built.
 */
package com.lanrarix.twisthub.commands.reload.impl;

import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.commands.CommandArgument;
import com.lanrarix.twisthub.utils.files.DispatchFile;
import com.lanrarix.twisthub.utils.files.ScoreboardFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ScoreboardReloadSubCommand extends CommandArgument {

   /**
    * Index table read by everything else here: string-table positions, the table size, the cipher
    * mode and the DES key length.
    */
   private static int[] intArrays;
   /**
    * String table: the two constructor arguments, the two usage fragments and the dispatch list
    * key.
    */
   private static String[] sArrays;

   static {
      // Must run before initStrings, which sizes and indexes sArrays through intArrays and whose
      // decoders read it too.
      initIntArrays();
      initStrings();
   }

   /**
    * Passes the string slots at intArrays[0] and intArrays[1] to the base class; class
    * initialisation has filled them before any constructor runs.
    */
   public ScoreboardReloadSubCommand() {
      super(
         sArrays[intArrays[0]],
         sArrays[intArrays[1]]
      );
   }

   private static boolean isLessThan(int i, int i1) {
      return i < i1;
   }

   private static boolean toBoolean(int i) {
      return i != 0;
   }

   // Decrypts a Base64 string with a digest-derived key
   private static String decryptAes(String encryptedText, String secretKey) {
      try {
         // The whole digest of the UTF-8 key becomes the key bytes, so the key length depends on
         // the digest algorithm, not the key text.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intArrays[2], keySpec);
         // Base64-decodes the input, decrypts it in a single doFinal and reads the plain bytes as
         // UTF-8.
         return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure, including malformed Base64, is printed and the method returns null, so the
         // matching sArrays slot is left null instead of class loading failing.
         e.printStackTrace();
      }
      return null;
   }

   // Decrypts a Base64 DES string with a digest-derived key
   private static String decryptDes(String encodedText, String secretKey) {
      try {
         // Unlike decryptAes, Arrays.copyOf cuts or zero-pads the digest to intArrays[6] bytes to
         // form the DES key.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), intArrays[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intArrays[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   private static void initIntArrays() {
      // Entries 1 to 3 are written as string lengths, giving 1, 2 and 3; entry 2 also serves as
      // the cipher mode.
      intArrays = new int[7];
      intArrays[0] = (0xA7 ^ 0x97) & ~(0x4F ^ 0x3F);
      intArrays[1] = " ".length();
      intArrays[2] = "  ".length();
      intArrays[3] = "   ".length();
      intArrays[4] = 0x6C ^ 0x68;
      intArrays[5] = 0xF9 ^ 0x88 ^ (0x63 ^ 0x17);
      intArrays[6] = (0xEC ^ 0xAE) ^ (0x2A ^ 0x60);
   }

   // Decodes a Base64 string XOR'd with the key
   private static String xorDecode(String encodedData, String key) {
      // Base64 is undone first, so the XOR runs over the decoded UTF-8 characters, not the raw
      // bytes.
      encodedData = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intArrays[0];
      char[] dataChars = encodedData.toCharArray();
      int length = dataChars.length;
      int local = intArrays[0]; 
      while (isLessThan(local, length)) {
         char dataChar = dataChars[local];
         // keyIndex advances with local and wraps modulo the key length; with a three-character
         // key the key characters repeat every three data characters.
         result.append((char)(dataChar ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++local;
      }
      
      return String.valueOf(result);
   }

   private static void initStrings() {
      // The size comes from intArrays[5]; the five stores below use the positions in intArrays[0]
      // to intArrays[4].
      sArrays = new String[intArrays[5]];
      sArrays[intArrays[0]] = xorDecode("", "");
      sArrays[intArrays[1]] = xorDecode("", "");
      sArrays[intArrays[2]] = decryptDes("", "");
      sArrays[intArrays[3]] = decryptAes("", "");
      sArrays[intArrays[4]] = decryptAes("", "");
   }

   @Override
   public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
      // Reloads first; the message list is then read from the dispatch configuration on every run
      // under the key in the string slot at intArrays[4].
      ScoreboardFile.getConfig().reload();
      Iterator<String> iterator = DispatchFile.getConfig()
         .getStringList(sArrays[intArrays[4]])
         .iterator();

      // Sends the lines in list order; an empty list sends nothing.
      while (toBoolean(iterator.hasNext() ? 1 : 0)) {
         String line = iterator.next();
         CC.sender(sender, line);
      }

      // intArrays[1] is 1, from " ".length(), so this always returns true; alias and args are
      // never read.
      return intArrays[1] != 0;
   }

   @Override
   public String getUsage(String alias) {
      // Builds the slot at intArrays[2], then the alias, then the slot at intArrays[3], then the
      // base-class name.
      return String.valueOf(new StringBuilder()
         .append(sArrays[intArrays[2]])
         .append(alias)
         .append(sArrays[intArrays[3]])
         .append(this.getName())
         );
   }
}
