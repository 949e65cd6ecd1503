// Stand-in for the 1.7.10 server's PacketPlayOutPlayerInfo (adds a tab list entry by name, or removes it when
// not online); the fields are public for tests (stand-in only).
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutPlayerInfo implements Packet {

    public final String name;
    public final boolean online;

    /**
     * The ping is dropped here, unlike the server's packet, which carries it.
     */
    public PacketPlayOutPlayerInfo(String name, boolean online, int ping) {
        this.name = name;
        this.online = online;
    }
}
