// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public abstract class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	FileConfigurationOptions options = new FileConfigurationOptions();
	public FileConfigurationOptions options() { return options; }
	public String getString(String path) { return (String) get(path); }
	public List<String> getStringList(String path) { return (List<String>) get(path); }
	/**
	 * A missing key with no default throws on unboxing here, whereas Bukkit returns false.
	 */
	public boolean getBoolean(String path) { return (Boolean) get(path); }
	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public void addDefaults(Map<String, Object> map) { defaults.putAll(map); }
	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}
	public void save(File file) throws IOException {
		if(options.copyDefaults) for(String key : defaults.keySet()) values.putIfAbsent(key, defaults.get(key));
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(style).dump(values).getBytes("UTF-8"));
	}
	static Object find(Object value, String path) {
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
}
