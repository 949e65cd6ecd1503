// Stand-in for the 1.8.8 server's IChatBaseComponent (chat text sent to clients).
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {

    String getText();
}
