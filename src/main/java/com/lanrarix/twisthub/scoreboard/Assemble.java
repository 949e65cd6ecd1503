/*
 * Keeps one AssembleBoard per player UUID in a ConcurrentHashMap, with an AssembleListener and an
 * AssembleThread sharing this object for settings such as the adapter, style and tick interval.
 * The constructor sets defaults and then calls setup at once, so the listener is registered and
 * boards are created for online players during construction. setup may be called again to rebuild
 * the thread; cleanup stops the thread, unregisters the listener and gives online players a fresh
 * empty scoreboard.
 */
package com.lanrarix.twisthub.scoreboard;

import com.lanrarix.twisthub.scoreboard.events.AssembleBoardCreateEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class Assemble
{

	private boolean hook;
    private boolean callEvents;
    private AssembleThread thread;
    private AssembleAdapter adapter;
    private long ticks;
    private final JavaPlugin plugin;
    private AssembleStyle assembleStyle;
    /**
     * Ints 0, 1 and 2 from initNumbers, used as index, array size, flag source and cipher mode.
     */
    private static int[] numbers;
    /**
     * One entry: the message used when the plugin argument is null.
     */
    private static String[] strings;
    /**
     * Keyed by player UUID; cleanup removes entries while iterating keySet, which a
     * ConcurrentHashMap allows.
     */
    private Map<UUID, AssembleBoard> boards;
    private AssembleListener listeners;
    private boolean debugMode;
    private final ChatColor[] chatColorCache;
    
    static {
        initNumbers();
        initStrings();
    }
    
    public AssembleAdapter getAdapter() {
        return this.adapter;
    }
    
    public void setAssembleStyle(final AssembleStyle assembleStyle) {
        this.assembleStyle = assembleStyle;
    }
    
    private static boolean isNull(final Object object) {
        return object == null;
    }
    
    public Assemble(final JavaPlugin plugin, final AssembleAdapter adapter) {
        // Defaults: MODERN style, 2 ticks, hook false from numbers[0], and debug and event calls
        // both true from numbers[1].
        this.assembleStyle = AssembleStyle.MODERN;
        this.ticks = 2L;
        this.hook = (Assemble.numbers[0] != 0);
        this.debugMode = (Assemble.numbers[1] != 0);
        this.callEvents = (Assemble.numbers[1] != 0);
        this.chatColorCache = ChatColor.values();
        // Fails before any listener or thread exists, since setup runs only after this check.
        if (isNull(plugin)) {
            throw new RuntimeException(Assemble.strings[Assemble.numbers[0]]);
        }
        this.plugin = plugin;
        this.adapter = adapter;
        this.boards = new ConcurrentHashMap<UUID, AssembleBoard>();
        this.setup();
    }
    
    public AssembleStyle getAssembleStyle() {
        return this.assembleStyle;
    }
    
    // Decrypts a Base64 text with Blowfish, using the digest of the key.
    private static String decryptBlowfish(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // numbers[2] is 2, Cipher.DECRYPT_MODE; on any error the trace is printed and null
            // returned.
            cipher.init(Assemble.numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
        	exception.printStackTrace();
            return null;
        }
    }
    
    public void setListeners(final AssembleListener listeners) {
        this.listeners = listeners;
    }
    
    public AssembleThread getThread() {
        return this.thread;
    }
    
    private static void initStrings() {
        // numbers[1] gives a one-slot array for the single message.
        Assemble.strings = new String[Assemble.numbers[1]];
        Assemble.strings[Assemble.numbers[0]] = decryptBlowfish("", "");
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    /**
     * numbers[0] is x & ~x, always 0, then 1 and 2 from string lengths.
     */
    private static void initNumbers() {
        (Assemble.numbers = new int[3])[0] = ("   ".length() & ~"   ".length());
        Assemble.numbers[1] = " ".length();
        Assemble.numbers[2] = "  ".length();
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    public ChatColor[] getChatColorCache() {
        return this.chatColorCache;
    }
    
    public Map<UUID, AssembleBoard> getBoards() {
        return this.boards;
    }
    
    public boolean isHook() {
        return this.hook;
    }
    
    public void setAdapter(final AssembleAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void cleanup() {
        // Stops and drops the thread first so it does no more work while the listener and boards
        // are removed.
        if (!isNull(this.thread)) {
            this.thread.stop();
            this.thread = null;
        }
        if (!isNull(this.listeners)) {
            HandlerList.unregisterAll(this.listeners);
            this.listeners = null;
        }
        // Players that are unknown or offline are skipped, so their boards stay in the map.
        for (final UUID uuid : this.getBoards().keySet()) {
            final Player player = Bukkit.getPlayer(uuid);
            if (isNull(player)) {
                continue;
            }
            if (isZero(player.isOnline() ? 1 : 0)) {
                continue;
            }
            // Only online players lose their board and get a new blank scoreboard from the
            // server's manager.
            this.getBoards().remove(uuid);
            player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        }
    }
    
    /**
     * cleanup removes keys while iterating, so a replacement map must tolerate that as
     * ConcurrentHashMap does.
     */
    public void setBoards(final Map<UUID, AssembleBoard> boards) {
        this.boards = boards;
    }
    
    public long getTicks() {
        return this.ticks;
    }
    
    public void setHook(final boolean hook) {
        this.hook = hook;
    }
    
    public boolean isCallEvents() {
        return this.callEvents;
    }
    
    public void setDebugMode(final boolean debugMode) {
        this.debugMode = debugMode;
    }
    
    public void setCallEvents(final boolean callEvents) {
        this.callEvents = callEvents;
    }
    
    public void setThread(final AssembleThread thread) {
        this.thread = thread;
    }
    
    public AssembleListener getListeners() {
        return this.listeners;
    }
    
    public JavaPlugin getPlugin() {
        return this.plugin;
    }
    
    public void setTicks(final long ticks) {
        this.ticks = ticks;
    }
    
    public boolean isDebugMode() {
        return this.debugMode;
    }
    
    public void setup() {
        // A new listener is made and registered on each call.
        this.listeners = new AssembleListener(this);
        this.plugin.getServer().getPluginManager().registerEvents(this.listeners, this.plugin);
        // Any earlier thread is stopped before the new one is created at the end, so only one is
        // kept.
        if (!isNull(this.thread)) {
            this.thread.stop();
            this.thread = null;
        }
        for (final Player player : this.getPlugin().getServer().getOnlinePlayers()) {
            // With callEvents on, a cancelled AssembleBoardCreateEvent means no board for that
            // player.
            if (isNonZero(this.isCallEvents() ? 1 : 0)) {
                final AssembleBoardCreateEvent event = new AssembleBoardCreateEvent(player);
                Bukkit.getPluginManager().callEvent(event);
                if (isNonZero(event.isCancelled() ? 1 : 0)) {
                    continue;
                }
            }
            // putIfAbsent keeps an existing board, so a second setup does not replace a player's
            // board.
            this.getBoards().putIfAbsent(player.getUniqueId(), new AssembleBoard(player, this));
        }
        this.thread = new AssembleThread(this);
    }
}
