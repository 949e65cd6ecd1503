// Stand-in for the 1.7.10 server's EntityPlayer (the real one is the Minecraft server's): its connection.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {

    public final PlayerConnection playerConnection = new PlayerConnection();
}
