// Stand-in for the 1.8.8 server's PacketPlayOutPlayerInfo (adds tab list entries or changes their display names);
// the fields are public for tests (stand-in only).
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class PacketPlayOutPlayerInfo implements Packet {

    public final EnumPlayerInfoAction action;
    public final List<PlayerInfoData> entries;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, List<PlayerInfoData> entries) {
        this.action = action;
        this.entries = entries;
    }

    public enum EnumPlayerInfoAction {
        /**
         * Only two of the server's five actions exist here.
         */
        ADD_PLAYER, UPDATE_DISPLAY_NAME
    }

    public static class PlayerInfoData {

        public final GameProfile profile;
        public final IChatBaseComponent displayName;

        public PlayerInfoData(GameProfile profile, IChatBaseComponent displayName) {
            this.profile = profile;
            this.displayName = displayName;
        }
    }
}
