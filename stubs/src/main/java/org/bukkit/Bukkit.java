// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import java.util.logging.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public final class Bukkit {
	public static Server server;
	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return (PluginManager) server; }
	public static BukkitScheduler getScheduler() { return (BukkitScheduler) server; }
	public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	/**
	 * This stub returns fixed text, whereas Bukkit returns the running server's version.
	 */
	public static String getVersion() { return "1.8.8 stand-in"; }
}
