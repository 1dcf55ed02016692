// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()) try(InputStream in = new FileInputStream(file)) {
			// Empty files throw here, whereas Bukkit loads them as empty.
			config.values.putAll(new Yaml().<Map<String, Object>>load(in));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}
}
