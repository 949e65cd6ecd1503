/*
 * Reloads the tab-list configuration as a reload sub-command, then sends the sender each line of a
 * string list from the dispatch configuration. A static block builds an index table, then decodes
 * a string table. The constructor arguments come from AES, the first usage fragment from DES, and
 * the second fragment and the list key from XOR. Every string and index lookup depends on that
 * order, so initIntArrays must finish before initStrings or any constructor call.
 */
package com.lanrarix.twisthub.commands.reload.impl;

import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.commands.CommandArgument;
import com.lanrarix.twisthub.utils.files.DispatchFile;
import com.lanrarix.twisthub.utils.files.TablistFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class TabListReloadSubCommand extends CommandArgument {

   /**
    * Index table for string slots, table size, cipher mode and DES key length.
    */
   private static int[] intArrays;
   private static String[] sArrays;

   static {
      // Runs before initStrings because the decoders and every sArrays store index through
      // intArrays.
      initIntArrays();
      initStrings();
   }

   // Decrypts a Base64 string with a digest-derived key
   private static String decryptAes(String encodedData, String key) {
      try {
         // The full digest of the UTF-8 key is the AES key material, so its length follows the
         // digest, not the key text.
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intArrays[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // On any exception, such as bad Base64 or a failed decryption, the trace is printed and
         // null is returned, leaving that string slot null.
         e.printStackTrace();
      }
      return null;
   }

   @Override
   public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
      // Reloads the tab list before reading the dispatch list, whose key is the string slot at
      // intArrays[4].
      TablistFile.getConfig().reload();
      Iterator<String> iterator = DispatchFile.getConfig()
         .getStringList(sArrays[intArrays[4]])
         .iterator();

      // Sends each line in order through CC.sender; an empty list sends nothing.
      while (toBoolean(iterator.hasNext() ? 1 : 0)) {
         String line = iterator.next();
         CC.sender(sender, line);
      }

      // Always true, because intArrays[1] is " ".length(), which is 1; the arguments are ignored.
      return intArrays[1] != 0;
   }

   private static boolean isLessThan(int i, int i1) {
      return i < i1;
   }

   private static boolean toBoolean(int i) {
      return i != 0;
   }

   @Override
   public String getUsage(String alias) {
      // Joins the slot at intArrays[2], the alias, the slot at intArrays[3] and the name returned
      // by the base class.
      return String.valueOf(new StringBuilder()
         .append(sArrays[intArrays[2]])
         .append(alias)
         .append(sArrays[intArrays[3]])
         .append(this.getName())
         );
   }

   /**
    * Reads the slots at intArrays[0] and intArrays[1], which class initialisation fills before any
    * instance is made.
    */
   public TabListReloadSubCommand() {
      super(
         sArrays[intArrays[0]],
         sArrays[intArrays[1]]
      );
   }

   private static void initIntArrays() {
      // The values at positions 1 to 3 come from string lengths, giving 1, 2 and 3; the rest come
      // from XOR expressions.
      intArrays = new int[7];
      intArrays[0] = (0x9D ^ 0x9B) & ~(0xCB ^ 0xCD);
      intArrays[1] = " ".length();
      intArrays[2] = "  ".length();
      intArrays[3] = "   ".length();
      intArrays[4] = 0xBB ^ 0xBF;
      intArrays[5] = 0x2C ^ 0x2E ^ (0x5E ^ 0x59);
      intArrays[6] = 0xAB ^ 0xA3;
   }

   // Decrypts a Base64 DES string with a digest-derived key
   private static String decryptDes(String encodedText, String key) {
      try {
         // Arrays.copyOf trims or zero-pads the digest to intArrays[6] bytes, giving a
         // fixed-length DES key.
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intArrays[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intArrays[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   private static void initStrings() {
      // The table length comes from intArrays[5], and positions intArrays[0] to intArrays[4]
      // receive the five decoded strings.
      sArrays = new String[intArrays[5]];
      sArrays[intArrays[0]] = decryptAes("", "");
      sArrays[intArrays[1]] = decryptAes("", "");
      sArrays[intArrays[2]] = decryptDes("", "");
      sArrays[intArrays[3]] = xorDecode("", "");
      sArrays[intArrays[4]] = xorDecode("", "");
   }

   // XOR Decoding Method
   private static String xorDecode(String encodedData, String key) {
      // Base64 decoding comes first, so the XOR applies to characters of the decoded UTF-8 text.
      encodedData = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intArrays[0];
      char[] dataChars = encodedData.toCharArray();
      int length = dataChars.length;
      int local = intArrays[0]; 

      while (isLessThan(local, length)) {
         char dataChar = dataChars[local];
         // keyIndex moves with local and wraps by the key length, so a four-character key repeats
         // every four data characters.
         result.append((char)(dataChar ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++local;
      }
      return String.valueOf(result);
   }
}
