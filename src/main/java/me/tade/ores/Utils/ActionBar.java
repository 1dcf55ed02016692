/*
 * Sends a message to a player's action bar by building the chat packet through reflection, because
 * those server classes sit in a package named by the server version.
 */
package me.tade.ores.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Sends a chat packet of type 2, the action bar, through the server's internals.
 */
public class ActionBar {
	
	public void sendActionBar(Player player, String message) {
		try {
			// For org.bukkit.craftbukkit.v1_8_R3.CraftServer, part 3 is v1_8_R3.
			String nms = "net.minecraft.server." + Bukkit.getServer().getClass().getName().split("\\.")[3] + ".";
			Object text = Class.forName(nms + "ChatComponentText").getConstructor(String.class).newInstance(message);
			Object packet = Class.forName(nms + "PacketPlayOutChat").getConstructor(Class.forName(nms + "IChatBaseComponent"), byte.class).newInstance(text, (byte) 2);
			Object handle = player.getClass().getMethod("getHandle").invoke(player);
			Object connection = handle.getClass().getField("playerConnection").get(handle);
			connection.getClass().getMethod("sendPacket", Class.forName(nms + "Packet")).invoke(connection, packet);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}
}
