// Stand-in for the 1.7.10 server's Packet (the real one is the Minecraft server's).
package net.minecraft.server.v1_7_R4;

public interface Packet {
}
