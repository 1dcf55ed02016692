// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	public static Server server;
	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return (PluginManager) server; }
	public static BukkitScheduler getScheduler() { return (BukkitScheduler) server; }
	public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static String getVersion() { return "1.8.8 stand-in"; }
}
