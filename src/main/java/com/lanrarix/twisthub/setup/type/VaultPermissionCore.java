package com.lanrarix.twisthub.setup.type;

import com.lanrarix.twisthub.setup.PermissionCore;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Both Vault services are resolved once, in the constructor. getRegistration returns null when no
 * provider is registered; without a chat provider the rank prefix is empty. Vault with a permission
 * provider must therefore be loaded first.
 */
public class VaultPermissionCore implements PermissionCore {

    private Permission perms = null;
    private Chat chat = null;

    public VaultPermissionCore() {
        setupPermissions();
        setupChat();
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initFlags() {
        VaultPermissionCore.flags = new int[2];
        VaultPermissionCore.flags[0] = " ".length();
        VaultPermissionCore.flags[1] = 0;
    }

    private static int[] flags;
    static {VaultPermissionCore.initFlags();
    }

    /**
     * Returns true when a provider was found; the constructor ignores the result.
     */
    private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> permissionProvider = Bukkit.getServicesManager().getRegistration(Permission.class);
        this.perms = permissionProvider.getProvider();
        return isNotNull(this.perms) ? VaultPermissionCore.flags[0] != 0 : VaultPermissionCore.flags[1] != 0;
    }

    @Override
    public String getRankPrefix(Player player) {
        // Relies on the Chat service set in setupChat; none gives no prefix.
        return isNotNull(this.chat) ? this.chat.getPlayerPrefix(player) : "";
    }

    @Override
    public String getRank(Player player) {
        return this.perms.getPrimaryGroup(player);
    }

    private boolean setupChat() {
        RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServicesManager().getRegistration(Chat.class);
        this.chat = isNotNull(chatProvider) ? chatProvider.getProvider() : null;
        return isNotNull(this.chat) ? VaultPermissionCore.flags[0] != 0 : VaultPermissionCore.flags[1] != 0;
    }

    @Override
    public String getRankColor(Player player) {
        // Returns the primary group name, the same as getRank.
        return perms.getPrimaryGroup(player);
    }


}
