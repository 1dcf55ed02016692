/*
 * Turns the breaking of six ore types into random rewards or penalties, and shows a configured
 * hint in the action bar while a player looks at one of those ores. onEnable registers the class
 * as its own listener, fills in config defaults, starts Metrics and schedules the once-a-second
 * hint scan. onBreak handles the ores, and the join and respawn handlers put max health back to
 * 20.0 after redstone ore has moved it. The shared state is the config: disabledworlds turns both
 * the scan and onBreak off per world, and the messages entries are read on every use, so a reload
 * takes effect at once.
 */
package me.tade.ores;

import java.io.IOException;
import java.util.Random;

import me.tade.ores.Utils.ActionBar;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * One instance is both the plugin and the listener, so every handler reads the same getConfig()
 * object that the reload command replaces.
 */
@SuppressWarnings("deprecation")
public class Main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		// Passing this twice makes the plugin its own listener, so the @EventHandler methods below
		// start receiving events from here on.
		Bukkit.getPluginManager().registerEvents(this, this);
		// copyDefaults(true) followed by saveConfig writes any keys missing from the file on disk,
		// taking them from the defaults bundled with the plugin, and keeps the ones already there.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		try {
	        Bukkit.getLogger().info("[Metrics - LuckyOres] Starting...");
	        // The Metrics constructor can throw IOException; catching it here keeps a metrics
	        // failure from stopping the rest of onEnable, so the hint task is still scheduled.
	        Metrics metrics = new Metrics(this);
	        metrics.start();
	        Bukkit.getLogger().info("[Metrics - LuckyOres] Started!");
	    } catch (IOException e) {
	        e.printStackTrace();
	        Bukkit.getLogger().info("[Metrics - LuckyOres] Error, can't start metrics, please report this!");
	    }
		
		// Runs on the main thread with no initial delay and a 20-tick period, which is once a
		// second at 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				// The label lets the inner world loop skip straight to the next player; a plain
				// continue would only move on to the next world name.
				players:
				for(Player p : Bukkit.getOnlinePlayers()) {
					// skip players in disabled worlds
					for(String world : getConfig().getStringList("disabledworlds")) {
						if(p.getWorld().getName().equals(world)) {
							continue players;
						}
					}
					// getTargetBlock with a null set counts only air as see-through, so the hint
					// shows for an ore in direct sight within 10 blocks. Each check below makes
					// its own call.
					if(p.getTargetBlock(null, 10).getType() == Material.EMERALD_ORE) {
						ActionBar actionbar = new ActionBar();
						// Replacing & with § turns config colour codes into Minecraft formatting
						// codes, so a value such as &aHello shows as green text.
						actionbar.sendActionBar(p, getConfig().getString("messages.xpinfo").replace("&", "§"));
					}
					if(p.getTargetBlock(null, 10).getType() == Material.DIAMOND_ORE) {
						ActionBar actionbar = new ActionBar();
						actionbar.sendActionBar(p, getConfig().getString("messages.diamondinfo").replace("&", "§"));
					}
					if(p.getTargetBlock(null, 10).getType() == Material.REDSTONE_ORE || p.getTargetBlock(null, 10).getType() == Material.GLOWING_REDSTONE_ORE) {
						ActionBar actionbar = new ActionBar();
						actionbar.sendActionBar(p, getConfig().getString("messages.healthinfo").replace("&", "§"));
					}
					if(p.getTargetBlock(null, 10).getType() == Material.IRON_ORE) {
						ActionBar actionbar = new ActionBar();
						actionbar.sendActionBar(p, getConfig().getString("messages.resourceinfo").replace("&", "§"));
					}
					if(p.getTargetBlock(null, 10).getType() == Material.GOLD_ORE) {
						ActionBar actionbar = new ActionBar();
						actionbar.sendActionBar(p, getConfig().getString("messages.luckyinfo").replace("&", "§"));
					}
					if(p.getTargetBlock(null, 10).getType() == Material.LAPIS_ORE) {
						ActionBar actionbar = new ActionBar();
						actionbar.sendActionBar(p, getConfig().getString("messages.potioninfo").replace("&", "§"));
					}
				}
			}
		}, 0L, 20L);
	}
	
	/**
	 * Returns true on every path, so Bukkit never shows the command's usage text, including for
	 * unknown subcommands.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		if(cmd.getName().equalsIgnoreCase("luckyores")) {
			if(args.length == 0) {
				sender.sendMessage("§7==========[§6LuckyOres§7]==========");
				sender.sendMessage("§6Plugin by Sample_Author (sampledev42)");
				sender.sendMessage("§6Version> §7"+getDescription().getVersion());
				sender.sendMessage("§6Use §7/hco cmds");
				sender.sendMessage("§7==========[§6LuckyOres§7]==========");
				return true;
			}
			if(args[0].equalsIgnoreCase("cmds")) {
				sender.sendMessage("§7==========[§6LuckyOres§7]==========");
				sender.sendMessage("§6/hco reload §7- Reload Config file");
				sender.sendMessage("§7==========[§6LuckyOres§7]==========");
			} else if(args[0].equalsIgnoreCase("reload")) {
				// Only operators may reload. The other subcommands need no check.
				if(sender.isOp() == false) {
					sender.sendMessage("§7[§6LuckyOres§7] §cYou don't have permissions to perform this command");
					return true;
				}
				sender.sendMessage("§7==========[§6LuckyOres§7]==========");
				sender.sendMessage("§6Config reloaded");
				// The confirmation is sent before the reload. Later getConfig() calls in the scan
				// and in onBreak see the new values.
				reloadConfig();
			} else {
				sender.sendMessage("§7==========[§6LuckyOres§7]==========");
				sender.sendMessage("§6Plugin by Sample_Author (sampledev42)");
				sender.sendMessage("§6Version> §7"+getDescription().getVersion());
				sender.sendMessage("§6Use §7/lo cmds");
				sender.sendMessage("§7==========[§6LuckyOres§7]==========");
			}
		}
		return true;
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		
		// An early return leaves the event uncancelled, so in a disabled world ores break and drop
		// as usual.
		for(String world : getConfig().getStringList("disabledworlds")) {
			if(p.getWorld().getName().equals(world)) {
				return;
			}
		}
		//EMERALD
		if(e.getBlock().getType() == Material.EMERALD_ORE) {
			
			// Cancelling stops the normal break and its drops, so the block is set to air by hand;
			// without that line the ore would stay in place and could be mined again.
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
			
			// nextInt(3) yields 0 to 2, so the player gains 1 to 3 levels; a roll of 2 raises
			// level 5 to 8.
			p.setLevel(p.getLevel() + 1+new Random().nextInt(3));
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
			p.playEffect(e.getBlock().getLocation().add(0.5, 0.5, 0.5), Effect.HAPPY_VILLAGER, 10);
			
			// The first argument to add is the entry's weight. Here the three stacks of 1, 2 and 3
			// items with damage value 4 have weights 7, 6 and 5, a total of 18.
			RandomCollection<ItemStack> luckyitems = new RandomCollection<>();
			luckyitems.add(7.0, new ItemStack(Material.INK_SACK, 1, (short)4));
			luckyitems.add(6.0, new ItemStack(Material.INK_SACK, 2, (short)4));
			luckyitems.add(5.0, new ItemStack(Material.INK_SACK, 3, (short)4));
			ItemStack item = luckyitems.next();
			
			// The drop uses the block's corner location, not the centred point used for the effect
			// above.
			p.getWorld().dropItem(e.getBlock().getLocation(), item);
		}
		
		//DIAMOND
		
		if(e.getBlock().getType() == Material.DIAMOND_ORE) {
			
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
			
			// Nine diamond items, each with weight 10, for a total of 90.
			RandomCollection<ItemStack> luckyitems = new RandomCollection<>();
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_HELMET));
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_CHESTPLATE));
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_LEGGINGS));
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_BOOTS));
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_AXE));
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_PICKAXE));
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_SWORD));
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_SPADE));
			luckyitems.add(10.0, new ItemStack(Material.DIAMOND_HOE));
			ItemStack item = luckyitems.next();
			

			p.getWorld().dropItem(e.getBlock().getLocation(), item);
			p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
		}
		
		
		//LAPIS
		if(e.getBlock().getType() == Material.LAPIS_ORE) {
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
			
			Random r = new Random();
			// nextInt(40) gives 0 to 39 seconds. A roll of 0 gives a zero-tick effect, while the
			// message still names the potion and says 0 seconds.
			int seconds = r.nextInt(40);
			
			RandomCollection<PotionEffect> potionsList = new RandomCollection<>();
			// The duration is in ticks, so 25 seconds becomes 500 ticks. Amplifier 1 is the second
			// level of each effect. The 23 entries share weight 10 each, 230 in total.
			potionsList.add(10.0, new PotionEffect(PotionEffectType.ABSORPTION, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.BLINDNESS, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.CONFUSION, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.FAST_DIGGING, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.FIRE_RESISTANCE, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.HARM, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.HEAL, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.HEALTH_BOOST, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.HUNGER, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.INCREASE_DAMAGE, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.INVISIBILITY, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.JUMP, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.NIGHT_VISION, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.POISON, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.REGENERATION, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.SATURATION, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.SLOW, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.SLOW_DIGGING, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.SPEED, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.WATER_BREATHING, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.WEAKNESS, (seconds * 20), 1));
			potionsList.add(10.0, new PotionEffect(PotionEffectType.WITHER, (seconds * 20), 1));
			
			PotionEffect potion = potionsList.next();
			
			p.addPotionEffect(potion);
			
			p.getWorld().playEffect(e.getBlock().getLocation(), Effect.POTION_BREAK, 5);

			// Underscores become spaces in the type name, so FAST_DIGGING is shown as FAST
			// DIGGING.
			String potionname = potion.getType().getName().replace("_", " ");
			
			// {POTION} and {SECONDS} are filled in before & is turned into §, so the values passed
			// in keep any & they contain.
			p.sendMessage(getConfig().getString("messages.breakpotion").replace("{POTION}", potionname).replace("{SECONDS}", seconds+"").replace("&", "§"));
		}
		
		//IRON
		if(e.getBlock().getType() == Material.IRON_ORE) {
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
			
			// Weights total 98: nine entries of 10, the compass at 5 and the diamond at 3.
			RandomCollection<ItemStack> basicitems = new RandomCollection<>();
			basicitems.add(10.0, new ItemStack(Material.STICK));
			basicitems.add(10.0, new ItemStack(Material.IRON_INGOT));
			basicitems.add(10.0, new ItemStack(Material.COAL));
			basicitems.add(10.0, new ItemStack(Material.BONE));
			basicitems.add(10.0, new ItemStack(Material.INK_SACK));
			basicitems.add(3.0, new ItemStack(Material.DIAMOND));
			basicitems.add(10.0, new ItemStack(Material.GOLD_INGOT));
			basicitems.add(10.0, new ItemStack(Material.EMPTY_MAP));
			basicitems.add(10.0, new ItemStack(Material.ARROW, 3));
			basicitems.add(10.0, new ItemStack(Material.BUCKET));
			basicitems.add(5.0, new ItemStack(Material.COMPASS));
			
			
			ItemStack basicItem = basicitems.next();
			
			p.getWorld().dropItem(e.getBlock().getLocation(), basicItem);
			p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
		}
		
		//REDSTONE
		if(e.getBlock().getType() == Material.REDSTONE_ORE || e.getBlock().getType() == Material.GLOWING_REDSTONE_ORE) {
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
			
			RandomCollection<Double> heartsList = new RandomCollection<>();
			
			heartsList.add(10.0, 2.0);
			heartsList.add(10.0, 4.0);
			heartsList.add(10.0, -2.0);
			heartsList.add(10.0, -4.0);
			
			
			double heart = heartsList.next();
			
			// Max health moves by 2 or 4 points, one or two hearts, up or down. Each outcome has a
			// quarter share. Changes add up across breaks, down to 2.0, until a join or a respawn
			// sets 20.0 again.
			p.setMaxHealth(Math.max(p.getMaxHealth()+heart, 2.0));
			p.playSound(p.getLocation(), Sound.VILLAGER_HAGGLE, 1, 1);
			p.playEffect(e.getBlock().getLocation().add(0.5, 0.5, 0.5), Effect.HEART, 5);
			// Max health is set first, so the refill fills the player to the new cap, whether it
			// went up or down.
			p.setHealth(p.getMaxHealth());
		}
		
		//GOLD
		if(e.getBlock().getType() == Material.GOLD_ORE) {
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
			
			
			// Weights total 212. The yellow flower entry, at 15, is not dropped; it stands for the
			// creeper outcome checked below.
			RandomCollection<ItemStack> randomItems = new RandomCollection<>();
			
			randomItems.add(10.0, new ItemStack(Material.CHAINMAIL_BOOTS));
			randomItems.add(10.0, new ItemStack(Material.CHAINMAIL_CHESTPLATE));
			randomItems.add(10.0, new ItemStack(Material.CHAINMAIL_HELMET));
			randomItems.add(10.0, new ItemStack(Material.CHAINMAIL_LEGGINGS));
			randomItems.add(15.0, new ItemStack(Material.STONE_SWORD));
			randomItems.add(15.0, new ItemStack(Material.STONE_AXE));
			randomItems.add(9.0, new ItemStack(Material.GOLD_CHESTPLATE));
			randomItems.add(9.0, new ItemStack(Material.GOLD_LEGGINGS));
			randomItems.add(9.0, new ItemStack(Material.GOLD_HELMET));
			randomItems.add(9.0, new ItemStack(Material.GOLD_BOOTS));
			randomItems.add(11.0, new ItemStack(Material.GOLD_PICKAXE));
			randomItems.add(15.0, new ItemStack(Material.TNT));
			randomItems.add(15.0, new ItemStack(Material.FLINT_AND_STEEL));
			randomItems.add(15.0, new ItemStack(Material.BAKED_POTATO));
			randomItems.add(15.0, new ItemStack(Material.ANVIL));
			randomItems.add(15.0, new ItemStack(Material.BREAD));
			randomItems.add(5.0, new ItemStack(Material.ENCHANTMENT_TABLE));
			randomItems.add(15.0, new ItemStack(Material.YELLOW_FLOWER));
			
			ItemStack item = randomItems.next();
			
			// A flower roll spawns a creeper on the block and returns early, so no item drops and
			// no sound plays.
			if(item.getType() == Material.YELLOW_FLOWER) {
				e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.CREEPER);
				return;
			}

			e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), item);
			
			p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
		}
	
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Resets any max health change that redstone ore made in an earlier session, so every join
		// starts from 20.0.
		p.setMaxHealth(20.0);
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		final Player p = e.getPlayer();
		// The reset runs 10 ticks after the respawn event, once that handler has returned. The
		// player is captured as a final local for the Runnable.
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {

			@Override
			public void run() {
				p.setMaxHealth(20.0);
			}
		}, 10L);
	}
}
