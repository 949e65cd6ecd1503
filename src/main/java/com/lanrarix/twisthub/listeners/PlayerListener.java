/*
 * Gives each joining player the hub menu items and opens a configured menu when one of them is
 * right-clicked. onJoin runs HubManager's selector and hub givers through give to capture the item
 * each one places, keeps those items per player in menuItems until quit, then calls setJoinItems.
 * onInteract compares the used item with the captured ones and opens a Menu built from
 * ConfigFile's menus.<name> section. onClick cancels clicks in such menus and runs the actions and
 * the queue of every entry whose slot was clicked.
 */
package com.lanrarix.twisthub.listeners;

import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.utils.CraftAction;
import com.lanrarix.twisthub.utils.Item;
import com.lanrarix.twisthub.utils.files.ConfigFile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class PlayerListener implements Listener {

    private final HubManager hubManager = new HubManager();

    // per player: the item HubManager gave for each menu ("selector", "hub")
    private final Map<UUID, Map<String, ItemStack>> menuItems = new HashMap<>();

    public PlayerListener() {
        Bukkit.getServer().getPluginManager().registerEvents(this, Hub.getInstance());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        final Map<String, ItemStack> items = new HashMap<>();
        items.put("selector", give(player, () -> hubManager.selector(player)));
        items.put("hub", give(player, () -> hubManager.hub(player)));
        menuItems.put(player.getUniqueId(), items);
        HubManager.setJoinItems(player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Removing the entry on quit stops the map from growing with every past player. A rejoin
        // captures fresh items.
        menuItems.remove(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only right-clicks open menus. Left-clicks and physical actions pass through untouched.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        final Map<String, ItemStack> items = menuItems.get(event.getPlayer().getUniqueId());
        // items is null when no join was recorded for this player, and getItem is null for an
        // empty hand.
        if (items == null || event.getItem() == null) return;
        for (Map.Entry<String, ItemStack> entry : items.entrySet()) {
            // isSimilar ignores stack size, so a stack of the menu item still matches. A giver
            // that placed nothing left null here, and null never matches.
            if (event.getItem().isSimilar(entry.getValue())) {
                // Cancelled so the item's own right-click use does not also happen.
                event.setCancelled(true);
                // A new Menu is built on every open, so reloaded ConfigFile contents show up
                // without a rejoin.
                event.getPlayer().openInventory(new Menu(entry.getKey()).getInventory());
                return;
            }
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Menu is this listener's own holder type, so the check limits the handler to menus opened
        // by onInteract.
        if (!(event.getInventory().getHolder() instanceof Menu)) return;
        // Cancelling stops players from taking or moving the display items.
        event.setCancelled(true);
        final ConfigurationSection entries = ConfigFile.getConfig().getConfigurationSection(
                "menus." + ((Menu) event.getInventory().getHolder()).name + ".items");
        if (entries == null) return;
        final Player player = (Player) event.getWhoClicked();
        for (String key : entries.getKeys(false)) {
            final ConfigurationSection entry = entries.getConfigurationSection(key);
            // Raw slots count the menu first, so config slots match the menu's own slots. There is
            // no break, so every entry sharing the clicked slot runs. For example, in a 27-slot
            // menu a click on the player's first inventory slot has raw slot 27 and matches no
            // entry.
            if (entry.getInt("slot") != event.getRawSlot()) continue;
            for (String action : entry.getStringList("actions")) CraftAction.executeActions(player, action);
            if (entry.getString("queue") != null)
                Hub.getInstance().getQueueManager().sendPlayer(player, entry.getString("queue"));
        }
    }

    // Runs one of HubManager's item givers on an emptied inventory to learn the item it gives,
    // then puts the player's other items back around it (also when the giver fails).
    private ItemStack give(Player player, Runnable giver) {
        final PlayerInventory inventory = player.getInventory();
        final ItemStack[] contents = inventory.getContents();
        // Clearing first means any item found afterwards was placed by the giver.
        inventory.clear();
        try {
            giver.run();
            ItemStack given = null;
            // Only indexes within the saved contents are scanned. If the giver places several
            // items, the one in the last slot is returned. Each found item is written into
            // contents so that it survives the restore, replacing any old item in that slot.
            for (int slot = 0; slot < contents.length; slot++) {
                final ItemStack item = inventory.getItem(slot);
                if (item != null) {
                    given = item;
                    contents[slot] = item;
                }
            }
            // given is null when the giver placed nothing.
            return given;
        } finally {
            // The restore uses the updated contents, so the given item stays where the giver put
            // it and the player's other items come back around it.
            inventory.setContents(contents);
        }
    }

    // A menu inventory built from "menus.<name>" in ConfigFile.
    private static class Menu implements InventoryHolder {

        private final String name;
        private final Inventory inventory;

        private Menu(String name) {
            this.name = name;
            final String path = "menus." + name;
            // The inventory is created with this Menu as its holder, which is how onClick
            // recognises it. The size is read straight from the config.
            inventory = Bukkit.createInventory(this, ConfigFile.getConfig().getInt(path + ".size"),
                    ChatColor.translateAlternateColorCodes('&', ConfigFile.getConfig().getString(path + ".title")));
            final ConfigurationSection entries = ConfigFile.getConfig().getConfigurationSection(path + ".items");
            if (entries == null) return;
            for (String key : entries.getKeys(false)) {
                final ConfigurationSection entry = entries.getConfigurationSection(key);
                // Each entry is placed at its configured slot. If two entries share a slot, the
                // later one is the one shown.
                inventory.setItem(entry.getInt("slot"), new Item(entry.getString("material"))
                        .setName(entry.getString("name"))
                        .setLore(entry.getStringList("lore"))
                        .get());
            }
        }

        @Override
        public Inventory getInventory() {
            return inventory;
        }
    }
}
