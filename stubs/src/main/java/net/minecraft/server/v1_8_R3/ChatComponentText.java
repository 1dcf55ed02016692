// Server internals stand-in.
package net.minecraft.server.v1_8_R3;

/**
 * Its toString gives the bare text, while the server class also lists siblings and style.
 */
public class ChatComponentText implements IChatBaseComponent {
	String text;
	public ChatComponentText(String text) { this.text = text; }
	public String toString() { return text; }
}
