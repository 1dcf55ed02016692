// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	public PluginDescriptionFile description;
	public File dataFolder;
	FileConfiguration config;
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	/**
	 * Returns null before reloadConfig, whereas Bukkit's getConfig loads the file on the first
	 * call.
	 */
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.addDefaults(new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml")));
	}
}
