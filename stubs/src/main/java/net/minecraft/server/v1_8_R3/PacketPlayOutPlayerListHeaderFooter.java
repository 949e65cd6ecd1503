// Stand-in for the 1.8.8 server's PacketPlayOutPlayerListHeaderFooter (tab list header and footer);
// the fields are public for tests (stand-in only).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {

    public final IChatBaseComponent header;
    public final IChatBaseComponent footer;

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header, IChatBaseComponent footer) {
        this.header = header;
        this.footer = footer;
    }
}
