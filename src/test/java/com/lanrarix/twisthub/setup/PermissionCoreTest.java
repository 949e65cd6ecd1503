/*
 * Checks that each permission core reads a player's rank, prefix and colour from the rank source
 * it wraps, after the test has stored that data there.
 */
package com.lanrarix.twisthub.setup;

import static org.junit.Assert.assertEquals;

import com.broustudio.MizuAPI.MizuAPI;
import com.lanrarix.twisthub.Hub;
import com.lanrarix.twisthub.TestHub;
import com.lanrarix.twisthub.setup.type.*;
import com.minexd.zoot.profile.Profile;

import club.frozed.core.ZoomAPI;
import me.activated.core.plugin.AquaCoreAPI;
import me.quartz.hestia.HestiaAPI;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicePriority;
import org.junit.Before;
import org.junit.Test;

public class PermissionCoreTest {

    private Player p;

    @Before
    public void join() {
        TestHub.hub();
        p = Bukkit.getServer().join("Steve");
    }

    private static void check(PermissionCore core, Player p, String rank, String prefix, String color) {
        assertEquals(rank, core.getRank(p));
        assertEquals(prefix, core.getRankPrefix(p));
        assertEquals(color, core.getRankColor(p));
    }

    @Test
    public void vaultReadsTheRegisteredServicesWithOrWithoutChat() {
        Permission perms = new Permission();
        Chat chat = new Chat();
        perms.playerAddGroup(p, "admin");
        chat.setPlayerPrefix(p, "&c[Admin] ");
        Bukkit.getServicesManager().register(Permission.class, perms, Hub.getInstance(), ServicePriority.Normal);
        // With only a Permission service registered, the prefix comes back empty and the group
        // name also serves as the colour.
        check(new VaultPermissionCore(), p, "admin", "", "admin");
        Bukkit.getServicesManager().register(Chat.class, chat, Hub.getInstance(), ServicePriority.Normal);
        // A new core made after Chat is registered takes its prefix from Chat.
        check(new VaultPermissionCore(), p, "admin", "&c[Admin] ", "admin");
    }

    @Test
    public void rankPluginsGiveTheirRank() {
        AquaCoreAPI.INSTANCE.setPlayerRank(p.getUniqueId(), new AquaCoreAPI.Rank("Admin", "&c[A] ", "&cAdmin"));
        check(new AquaCorePermissionCore(), p, "Admin", "&c[A] ", "&cAdmin");

        HestiaAPI.instance.setRank(p.getUniqueId(), "Mod", "&9[M] ", ChatColor.BLUE);
        // The colour comes back as the text of ChatColor.BLUE, a section sign followed by "9", not
        // the "&9" form used in prefixes.
        check(new HestiaPermissionCore(), p, "Mod", "&9[M] ", "\u00a79");

        MizuAPI.getAPI().createRank("Owner", "&4[O] ", "&4");
        MizuAPI.getAPI().setRank(p.getUniqueId(), "Owner");
        check(new MizuPermissionCore(), p, "Owner", "&4[O] ", "&4");

        ZoomAPI.setRank(p, "Vip", "&a[V] ");
        // This API is given only a name and a prefix, and the test expects a null colour.
        check(new ZoomPermissionCore(), p, "Vip", "&a[V] ", null);

        new Profile(p.getUniqueId(), new Profile.Grant(new Profile.Rank("Helper", "&e[H] ", ChatColor.YELLOW)));
        // Here the colour is the ChatColor's enum name, not its code.
        check(new ZootPermissionCore(), p, "Helper", "&e[H] ", "YELLOW");
    }
}
