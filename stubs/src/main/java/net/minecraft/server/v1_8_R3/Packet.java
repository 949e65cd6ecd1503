// Stand-in for the 1.8.8 server's Packet (the real one is the Minecraft server's).
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
