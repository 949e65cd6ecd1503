// Stand-in for the 1.8.8 server's PlayerConnection (the real one is the Minecraft server's): records each packet
// sent to the client.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

    public final List<Packet> sent = new ArrayList<>();

    public void sendPacket(Packet packet) {
        sent.add(packet);
    }
}
