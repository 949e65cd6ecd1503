/*
 * Main class of a Bukkit hub plugin: onEnable wires commands, listeners, a permission core picked
 * from config, the outgoing BungeeCord channel, an optional scoreboard and tab list and a
 * QueueManager, logging a table string after each step, then runs a FileLicense check that
 * disables the plugin if it fails. onDisable saves the four config files. The static tables ints
 * and strings are filled when the class loads, so every instance method can read them.
 */
package com.lanrarix.twisthub;

import com.lanrarix.twisthub.commands.OwnerCommand;
import com.lanrarix.twisthub.commands.ReloadCommand;
import com.lanrarix.twisthub.commands.SetSpawnCommand;
import com.lanrarix.twisthub.commands.SpawnCommand;
import com.lanrarix.twisthub.commands.media.DiscordCommand;
import com.lanrarix.twisthub.commands.media.StoreCommand;
import com.lanrarix.twisthub.commands.media.TeamspeakCommand;
import com.lanrarix.twisthub.commands.media.TwitterCommand;
import com.lanrarix.twisthub.commands.media.WebsiteCommand;
import com.lanrarix.twisthub.commands.reload.PepsiCommand;
import com.lanrarix.twisthub.listeners.DeveloperListener;
import com.lanrarix.twisthub.listeners.JumpListener;
import com.lanrarix.twisthub.listeners.PlayerListener;
import com.lanrarix.twisthub.listeners.WorldListerner;
import com.lanrarix.twisthub.queues.QueueManager;
import com.lanrarix.twisthub.scoreboard.Assemble;
import com.lanrarix.twisthub.scoreboard.AssembleStyle;
import com.lanrarix.twisthub.scoreboard.ScoreboardProvider;
import com.lanrarix.twisthub.setup.PermissionCore;
import com.lanrarix.twisthub.setup.type.AquaCorePermissionCore;
import com.lanrarix.twisthub.setup.type.HestiaPermissionCore;
import com.lanrarix.twisthub.setup.type.MizuPermissionCore;
import com.lanrarix.twisthub.setup.type.VaultPermissionCore;
import com.lanrarix.twisthub.setup.type.ZoomPermissionCore;
import com.lanrarix.twisthub.setup.type.ZootPermissionCore;
import com.lanrarix.twisthub.tablist.TablistProvider;
import com.lanrarix.twisthub.tablist.shared.TabHandler;
import com.lanrarix.twisthub.tablist.v1_7_R4.v1_7_R4TabAdapter;
import com.lanrarix.twisthub.tablist.v1_8_R3.v1_8_R3TabAdapter;
import com.lanrarix.twisthub.utils.CC;
import com.lanrarix.twisthub.utils.FileLicense;
import com.lanrarix.twisthub.utils.files.ConfigFile;
import com.lanrarix.twisthub.utils.files.DispatchFile;
import com.lanrarix.twisthub.utils.files.ScoreboardFile;
import com.lanrarix.twisthub.utils.files.TablistFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Hub extends JavaPlugin
{

    private Chat chat;

    private QueueManager queueManager;

    private PermissionCore permissionCore;

    public PermissionCore getPermissionCore()
    {
        return permissionCore;
    }

    /**
     * Copies the server's online players into a new ArrayList, so callers get a snapshot they can
     * change without touching the server's own collection.
     */
    public Collection<? extends Player> getOnlinePlayers()
    {
        Collection<Player> col = new ArrayList<>();
        for (Player player : Bukkit.getServer().getOnlinePlayers()) col.add(player);
        return col;
    }

    /**
     * Asks Bukkit's JavaPlugin.getPlugin for the instance loaded for this class, rather than
     * keeping a static field.
     */
    public static Hub getInstance()
    {
        return getPlugin(Hub.class);
    }

    /**
     * Each step's log line comes right after that step. The license check runs last, so commands,
     * listeners and tasks are already set up when a failed check disables the plugin and cancels
     * its scheduled tasks.
     */
    public void onEnable() {
        commands();
        CC.log(strings[0]);
        listeners();
        CC.log(strings[1]);
        permissions();
        CC.log(strings[2]);
        bungee();
        CC.log(strings[3]);
        scoreboard();
        CC.log(strings[4]);
        tablist();
        CC.log(strings[5]);
        queueManager = new QueueManager();
        CC.log(strings[6]);
        DispatchFile.getConfig().reload();
        // The key strings[7] is read from JavaPlugin's own getConfig(), not from ConfigFile.
        if (!new FileLicense(
                getConfig().getString(strings[7]),strings[8],this).register()) {
            Bukkit.getPluginManager().disablePlugin(this);
            Bukkit.getScheduler().cancelTasks(this);
            return;
        }
    }

    /**
     * Saves the same four files that are reloaded or read during enable.
     */
    public void onDisable()
    {
        ConfigFile.getConfig().save();
        DispatchFile.getConfig().save();
        ScoreboardFile.getConfig().save();
        TablistFile.getConfig().save();

    }

    /**
     * Each constructor is expected to register itself, since no instance is kept here.
     */
    private void commands()
    {
        new DiscordCommand();
        new StoreCommand();
        new TeamspeakCommand();
        new TwitterCommand();
        new OwnerCommand();
        new WebsiteCommand();
        new SetSpawnCommand();
        new ReloadCommand();
        new SpawnCommand();
        new PepsiCommand(this);
    }

    private void listeners()
    {
        new PlayerListener();
        new DeveloperListener();
        new JumpListener();
        new WorldListerner();
    }

    /**
     * If the configured name matches none of the six cases, permissionCore stays null. A missing
     * config value makes hashCode throw a NullPointerException.
     */
    private void permissions()
    {
        String permsSystem = ConfigFile.getConfig().getString(strings[9]);

        // picks the permission core named in the config
        switch(permsSystem.hashCode())
        {
            case 2398711:
                if (permsSystem.equals(strings[12]))
                    permissionCore = new MizuPermissionCore();
                break;
            case -2136852010:
                if (permsSystem.equals(strings[13]))
                    permissionCore = new HestiaPermissionCore();
                break;
            case 2791418:
                if (permsSystem.equals(strings[15]))
                    permissionCore = new ZootPermissionCore();
                break;
            case 82428434:
                if (permsSystem.equals(strings[11]))
                    permissionCore = new VaultPermissionCore();
                break;
            case 2791411:
                if (permsSystem.equals(strings[14]))
                    permissionCore = new ZoomPermissionCore();
                break;
            case -2031445861:
                if (permsSystem.equals(strings[10]))
                    permissionCore = new AquaCorePermissionCore();
                break;
        }
    }

    private void tablist()
    {
        // The two version checks are separate ifs, so a version string containing both markers
        // would start two TabHandlers.
        if(TablistFile.getConfig().getBoolean(strings[17])) {
            if (Bukkit.getVersion().contains(strings[18]))
                new TabHandler(new v1_7_R4TabAdapter(), new TablistProvider(), this, 20L);
            if (Bukkit.getVersion().contains(strings[19]))
                new TabHandler(new v1_8_R3TabAdapter(), new TablistProvider(), this, 20L);
       }
    }

    private void scoreboard()
    {
        // setTicks(2L) and the VIPER style are set right after the Assemble is built, only when
        // the scoreboard flag is on.
        if(ScoreboardFile.getConfig().getBoolean(strings[16])) {
            Assemble assemble = new Assemble(this, new ScoreboardProvider());
            assemble.setTicks(2L);
            assemble.setAssembleStyle(AssembleStyle.VIPER);
        }
    }

    private void bungee()
    {
        // Outgoing only: the plugin can send on the BungeeCord channel but registers no listener
        // for replies.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
    }

    public Chat getChat() {
        return chat;
    }

    public QueueManager getQueueManager() {
        return queueManager;
    }

    private static String[] strings; private static int[] ints;

    /**
     * Entries 0 to 9 hold their own index, entry 10 holds -1, and entries 11 to 21 hold one less
     * than their index, so for example ints[11] is 10 and ints[21] is 20.
     */
    private static void initIntTable(){ints = new int[22];ints[0] = 0;ints[1] = 1;ints[2] = 2;ints[3] = 3;ints[4] = 4;ints[5] = 5;ints[6] = 6;ints[7] = 7;ints[8] = 8;ints[9] = 9;ints[10] = -1;ints[11] = 10;ints[12] = 11;ints[13] = 12;ints[14] = 13;ints[15] = 14;ints[16] = 15;ints[17] = 16;ints[18] = 17;ints[19] = 18;ints[20] = 19;ints[21] = 20;}

    static { initIntTable(); initStringTable(); }

    /**
     * Hashes the key and keeps its first ints[8] (8) bytes as the DES key, then decrypts the
     * Base64-decoded text with mode ints[2], which is 2 and equals Cipher.DECRYPT_MODE. Any
     * failure prints the stack trace and returns null, which lands in the table.
     */
    private static String desDecrypt(String encryptedText, String secretKey) { try { SecretKeySpec dcks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), ints[8]), "DES");Cipher c = Cipher.getInstance("DES");c.init(ints[2], dcks);return new String(c.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8); } catch (Exception e) {e.printStackTrace();return null;}}
    /**
     * Same flow as desDecrypt, but the whole digest is the key and the algorithm names come from
     * the literals given. Errors also give null.
     */
    private static String decryptWithKey(String encryptedText, String secretKey) { try { SecretKeySpec sk = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");Cipher c = Cipher.getInstance("");c.init(ints[2], sk);return new String(c.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8); } catch (Exception e) {e.printStackTrace();return null;}}
    /**
     * Base64-decodes the text, then XORs each char with the key char at position c % key length.
     * For example, with a 3-char key, the fifth char (c = 4) uses keys[1].
     */
    private static String xorDecrypt(String encryptedText, String key) { encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);StringBuilder result = new StringBuilder();char[] keys = key.toCharArray();int c = ints[0]; for (char ch : encryptedText.toCharArray()) { result.append((char) (ch ^ keys[c % keys.length]));c++; }return String.valueOf(result); }

    private static void initStringTable() {
        // ints[21] is 20, so indices 0 to 19 are valid. Every slot is filled because the ints
        // indices used skip ints[10].
        strings = new String[ints[21]];
        strings[ints[0]] = desDecrypt("","");
        strings[ints[1]] = decryptWithKey("","");
        strings[ints[2]] = xorDecrypt("","");
        strings[ints[3]] = xorDecrypt("","");
        strings[ints[4]] = xorDecrypt("","");
        strings[ints[5]] = desDecrypt("","");
        strings[ints[6]] = decryptWithKey("","");
        strings[ints[7]] = decryptWithKey("","");
        strings[ints[8]] = desDecrypt("","");
        strings[ints[9]] = decryptWithKey("","");
        // ints[11] is 10, so this fills strings[10], and each later line writes to the index one
        // below its ints position.
        strings[ints[11]] = xorDecrypt("","");
        strings[ints[12]] = desDecrypt("","");
        strings[ints[13]] = decryptWithKey("","");
        strings[ints[14]] = decryptWithKey("","");
        strings[ints[15]] = xorDecrypt("","");
        strings[ints[16]] = desDecrypt("","");
        strings[ints[17]] = xorDecrypt("","");
        strings[ints[18]] = xorDecrypt("","");
        strings[ints[19]] = decryptWithKey("","");
        strings[ints[20]] = xorDecrypt("","");
    }

}
