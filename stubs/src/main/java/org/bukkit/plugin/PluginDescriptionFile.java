// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	Map<String, Object> map;
	/**
	 * It loads the YAML without the name, main and version checks that Bukkit enforces by
	 * throwing.
	 */
	public PluginDescriptionFile(InputStream stream) { map = new Yaml().load(stream); }
	public String getName() { return (String) map.get("name"); }
	public String getVersion() { return map.get("version").toString(); }
	public String getMain() { return (String) map.get("main"); }
	public Map<String, Map<String, Object>> getCommands() { return (Map) map.get("commands"); }
}
