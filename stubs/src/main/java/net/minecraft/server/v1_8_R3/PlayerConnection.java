// Server internals stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {
	CraftPlayer player;
	public PlayerConnection(CraftPlayer player) { this.player = player; }
	public void sendPacket(Packet packet) {
		// Only type 2 chat packets are shown here.
		if(((PacketPlayOutChat) packet).type == 2) player.show("action bar: " + ((PacketPlayOutChat) packet).component);
	}
}
