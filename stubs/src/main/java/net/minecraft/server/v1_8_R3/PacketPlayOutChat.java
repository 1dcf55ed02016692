// Server internals stand-in.
package net.minecraft.server.v1_8_R3;

/**
 * It only stores its fields and, unlike the server packet, cannot be written to a network buffer.
 */
public class PacketPlayOutChat implements Packet {
	IChatBaseComponent component;
	byte type;
	public PacketPlayOutChat(IChatBaseComponent component, byte type) { this.component = component; this.type = type; }
}
