// 1.8.8 server stand-in; its console plays the players.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class CraftServer implements Server, PluginManager, BukkitScheduler {
	List<JavaPlugin> plugins = new ArrayList<>();
	Map<String, CraftPlayer> players = new LinkedHashMap<>();
	Map<Method, Listener> handlers = new LinkedHashMap<>();
	Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	File folder;
	long tick;
	static StringBuilder printed = new StringBuilder();
	public CraftServer(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}
	public Collection<CraftPlayer> getOnlinePlayers() { return players.values(); }
	public void loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.description = description;
		plugin.dataFolder = new File(folder, "plugins/" + description.getName());
		plugin.reloadConfig();
		plugins.add(plugin);
		plugin.onEnable();
	}
	public void registerEvents(Listener listener, Plugin plugin) {
		// Handlers are keyed by method, so a second listener of the same class replaces the first,
		// unlike Bukkit, which keeps both.
		for(Method method : listener.getClass().getMethods()) if(method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
	}
	public <T extends Event> T callEvent(T event) throws Exception {
		for(Method method : handlers.keySet()) if(method.getParameterTypes()[0].isInstance(event)) method.invoke(handlers.get(method), event);
		return event;
	}
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		runTaskTimerAsynchronously(plugin, task, delay, period);
		// Returns the task count rather than a task id.
		return tasks.size();
	}
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimerAsynchronously(plugin, task, delay, 0); }
	/**
	 * Runs the task inside tick on the caller's thread, not on a separate thread as Bukkit does
	 * for asynchronous tasks.
	 */
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {tick + delay, period});
		return new BukkitTask() {};
	}
	void tick() {
		tick++;
		for(Runnable task : new ArrayList<>(tasks.keySet())) {
			long[] time = tasks.get(task);
			if(time[0] > tick) continue;
			task.run();
			time[0] = tick + time[1];
			if(time[1] == 0) tasks.remove(task);
		}
	}
	CraftPlayer player(String name) { return players.get(name); }
	public static void print(String line) {
		System.out.println(line);
		printed.append(line).append('\n');
	}
	public String run(String line) throws Exception {
		printed.setLength(0);
		String[] words = line.trim().split("\\s+");
		switch(words[0]) {
		case "join":
			players.putIfAbsent(words[1], new CraftPlayer(words[1]));
			CraftPlayer player = player(words[1]);
			player.world = world(words.length > 2 ? words[2] : "world");
			player.target = block(player.world, Material.AIR);
			callEvent(new PlayerJoinEvent(player));
			break;
		case "tick":
			for(int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick();
			break;
		case "op": player(words[1]).op = true; break;
		case "look": player(words[1]).target = block(player(words[1]).world, Material.valueOf(words[2])); break;
		case "break":
			BlockBreakEvent event = callEvent(new BlockBreakEvent(block(player(words[1]).world, Material.valueOf(words[2])), player(words[1])));
			if(!event.isCancelled()) {
				print(words[1] + " breaks " + words[2] + " normally");
				event.getBlock().setType(Material.AIR);
			}
			break;
		case "respawn": callEvent(new PlayerRespawnEvent(player(words[1]))); break;
		case "cmd":
			for(JavaPlugin plugin : plugins) {
				for(Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
					if(command.getKey().equalsIgnoreCase(words[2]) || ((List<?>) command.getValue().get("aliases")).contains(words[2].toLowerCase())) {
						plugin.onCommand(player(words[1]), new Command(command.getKey()) {}, words[2], Arrays.copyOfRange(words, 3, words.length));
					}
				}
			}
			break;
		default: print("unknown action: " + words[0]);
		}
		return printed.toString();
	}
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."));
		for(File jar : new File("plugins").listFiles()) {
			if(jar.getName().endsWith(".jar")) server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
		}
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			try {
				server.run(in.nextLine());
			} catch (Exception e) {
				print("error: " + e);
			}
		}
	}
	public World world(String name) {
		return new World() {
			public String getName() { return name; }
			public void playEffect(Location location, Effect effect, int data) { print(name + ": effect " + effect); }
			public Item dropItem(Location location, ItemStack item) {
				print(name + ": drops " + item);
				return new Item() {};
			}
			public Entity spawnEntity(Location location, EntityType type) {
				print(name + ": spawns " + type);
				return new Entity() {};
			}
		};
	}
	public Block block(World world, Material material) {
		return new Block() {
			Material type = material;
			public Material getType() { return type; }
			public void setType(Material type) { print(world.getName() + ": " + this.type + " becomes " + (this.type = type)); }
			public Location getLocation() { return new Location(); }
			public World getWorld() { return world; }
		};
	}
}
