// Stand-in for the 1.8.8 server's EntityPlayer (the real one is the Minecraft server's): its connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

    public final PlayerConnection playerConnection = new PlayerConnection();
}
