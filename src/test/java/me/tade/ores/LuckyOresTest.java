/*
 * Drives the plugin through CraftServer's console and matches what each run prints against regular
 * expressions. Before each test, metrics are opted out, the plugin loads into a fresh folder and
 * Steve joins.
 */
package me.tade.ores;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.*;

import stats.Receiver;

public class LuckyOresTest {
	
	File folder = new File("target/server-" + System.nanoTime());
	CraftServer server;
	
	// Loads the plugin from its plugin.yml on the test class path, as the server loads a jar.
	@Before
	public void start() throws Exception {
		// Written before loading so that the plugin's Metrics schedules no report.
		write("PluginMetrics", "opt-out: true");
		server = new CraftServer(folder);
		server.loadPlugin(getClass().getClassLoader());
		server.run("join Steve");
	}
	
	void write(String plugin, String config) throws Exception {
		File file = new File(folder, "plugins/" + plugin + "/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes());
	}
	
	// Runs console lines, split at commas; true when what the server printed matches the pattern.
	boolean prints(String lines, String pattern) throws Exception {
		String printed = "";
		for(String line : lines.split(",")) {
			printed += server.run(line);
		}
		// (?s) lets . cross newlines, and matches must cover the whole output, hence the .*
		// padding in the patterns.
		return printed.matches("(?s)" + pattern);
	}
	
	@Test
	public void commandsShowInfoAndReloadTheSavedConfigForOperators() throws Exception {
		assertTrue(new String(Files.readAllBytes(new File(folder, "plugins/LuckyOres/config.yml").toPath())).matches("(?s).*xpinfo.*diamondinfo.*healthinfo.*resourceinfo.*luckyinfo.*potioninfo.*breakpotion.*disabledworlds.*"));
		write("LuckyOres", "disabledworlds: [world]");
		// Each of the four command lines prints the version line once, hence {4}.
		assertTrue(prints("cmd Steve luckyores,cmd Steve lo,cmd Steve HCO,cmd Steve hco what", "(.*?Version> §71.0\n){4}.*"));
		// Steve is not an operator, so reload is refused and the emerald still gives its reward.
		assertTrue(prints("cmd Steve lo cmds,cmd Steve lo reload,break Steve EMERALD_ORE", ".*/hco reload .*don't have permissions.*\nworld: EMERALD_ORE becomes AIR\nSteve level.*"));
		// Once Steve is op, reload reads disabledworlds: [world], so the break is left to the
		// server.
		assertTrue(prints("op Steve,cmd Steve lo reload,break Steve EMERALD_ORE", ".*Config reloaded\nSteve breaks EMERALD_ORE normally\n.*"));
	}
	
	@Test
	public void eachOreShowsItsHintAndGivesItsRewardWhereOtherBlocksBreakNormally() throws Exception {
		// \1 requires the health set afterwards to equal the new max health.
		String hearts = "Steve max health (16|18|22|24).0\n.*health \\1.0\n";
		// Triples of ore, name in its action-bar hint, and reward pattern.
		String[] ores = {"EMERALD_ORE", "Emerald", "Steve level [1-3]\n.*INK_SACK x[1-3] data 4\n", "DIAMOND_ORE", "Diamond", ".*DIAMOND_[A-Z]+ x1\n.*",
				"IRON_ORE", "Iron", ".*drops [A-Z_]+ x[13]\n.*", "LAPIS_ORE", "Lapis", "Steve potion \\w+ ([1-3]?[0-9])s amplifier 1\n.*for §6\\1 §7seconds\n",
				"REDSTONE_ORE", "Redstone", hearts, "GLOWING_REDSTONE_ORE", "Redstone", hearts, "GOLD_ORE", "Gold", ".*(CREEPER|x1)\n.*"};
		for(int i = 0; i < ores.length; i += 3) {
			// Rejoining resets max health, and 20 ticks of looking show the hint before the break.
			assertTrue(prints("join Steve,look Steve " + ores[i] + ",tick 20,break Steve " + ores[i], "Steve max health 20.0\nSteve action bar: §." + ores[i + 1] + ": .*\nworld: " + ores[i] + " becomes AIR\n" + ores[i + 2]));
		}
		// Starting from max health 2, each break must leave 2, 4 or 6.
		for(int i = 0; i < 30; i++) {
			server.getOnlinePlayers().iterator().next().setMaxHealth(2);
			assertTrue(prints("break Steve REDSTONE_ORE", ".*max health [246].0\n.*"));
		}
		// (?!.*bar) forbids any action bar: stone gets no hint, and in disabledworld ore breaks
		// normally.
		assertTrue(prints("look Steve STONE,tick 20,break Steve STONE,join Steve disabledworld,look Steve DIAMOND_ORE,tick 20,break Steve EMERALD_ORE",
				"(?!.*bar)Steve breaks STONE normally\n.*EMERALD_ORE normally\n.*"));
	}
	
	@Test
	public void joinAndRespawnResetMaxHealth() throws Exception {
		// Join resets max health at once, but the respawn reset comes on the tenth tick, so tick 9
		// adds nothing.
		assertTrue(prints("join Steve,respawn Steve,tick 9", "Steve max health 20.0\n") && prints("tick", "Steve max health 20.0\n"));
	}
	
	@Test
	public void randomCollectionFollowsWeights() {
		RandomCollection<Integer> collection = new RandomCollection<>();
		collection.add(7, 1);
		collection.add(5, 0);
		int ones = 0;
		for(int i = 0; i < 12000; i++) {
			ones += collection.next();
		}
		// Value 1 has weight 7 of 12, so it should come up in about 7000 of 12000 draws, within
		// 300.
		assertEquals(7000, ones, 300);
	}
	
	// The plugin loaded at start opted out; a second one reports.
	@Test
	public void metricsReportsUnlessOptedOut() throws Exception {
		// Port 0 lets the system choose a free port, whose number goes into the url.
		Receiver receiver = new Receiver(0);
		write("PluginMetrics", "url: http://127.0.0.1:" + receiver.server.getAddress().getPort());
		server.loadPlugin(getClass().getClassLoader());
		// The first tick runs the report and waits for the reply, so reports is filled when run
		// returns.
		server.run("tick 20");
		assertTrue(receiver.reports.toString().matches("\\[/plugin/LuckyOres\nguid: [-0-9a-f]{36}\nversion: 1.0\nserver: 1.8.8 stand-in\nplayers: 1]"));
		receiver.server.stop(0);
	}
}
