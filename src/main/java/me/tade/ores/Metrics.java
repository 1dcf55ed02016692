/*
 * The constructor loads the shared file, adds any missing opt-out flag, random guid and report
 * address, and saves it back, so the guid stays fixed once written. start reads only this
 * in-memory copy. It returns false when opted out; otherwise it schedules an async timer that
 * posts the guid, plugin version, server version and player count.
 */
package me.tade.ores;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Reports usage statistics unless opted out in plugins/PluginMetrics/config.yml.
 */
public class Metrics {
	
	private final Plugin plugin;
	private final YamlConfiguration config;
	
	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
		// The data folder's parent is the plugins folder.
		File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		config.addDefault("opt-out", false);
		config.addDefault("guid", UUID.randomUUID().toString());
		config.addDefault("url", "http://report.mcstats.org");
		config.options().copyDefaults(true);
		config.save(file);
	}
	
	public boolean start() {
		if(config.getBoolean("opt-out")) {
			return false;
		}
		// Delay 0 sends at once. The period of 15 * 60 * 20 = 18000 ticks is fifteen minutes at 20
		// ticks a second.
		Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, new Runnable() {

			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(config.getString("url") + "/plugin/" + plugin.getDescription().getName()).openConnection();
					connection.setDoOutput(true);
					connection.getOutputStream().write(("guid: " + config.getString("guid") + "\nversion: " + plugin.getDescription().getVersion()
							+ "\nserver: " + Bukkit.getVersion() + "\nplayers: " + Bukkit.getOnlinePlayers().size()).getBytes("UTF-8"));
					if(connection.getResponseCode() != 200) {
						throw new IOException("HTTP " + connection.getResponseCode());
					}
				} catch (IOException e) {
					Bukkit.getLogger().info("[Metrics - LuckyOres] " + e);
				}
			}
		}, 0L, 15 * 60 * 20L);
		return true;
	}
}
