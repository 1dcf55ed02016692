// 1.8.8 server stand-in: a player.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.*;
import net.minecraft.server.v1_8_R3.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class CraftPlayer implements Player {
	public final String name;
	public World world;
	public Block target;
	public boolean op;
	double maxHealth = 20;
	int level;
	public CraftPlayer(String name) { this.name = name; }
	public EntityPlayer getHandle() { return new EntityPlayer(new PlayerConnection(this)); }
	public boolean isOp() { return op; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(); }
	/**
	 * Ignores both arguments and returns the block last set by the console's join or look.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) { return target; }
	public int getLevel() { return level; }
	public double getMaxHealth() { return maxHealth; }
	public void playSound(Location location, Sound sound, float volume, float pitch) { show("sound " + sound); }
	public void playEffect(Location location, Effect effect, int data) { show("effect " + effect); }
	public void setLevel(int level) { show("level " + (this.level = level)); }
	public void setMaxHealth(double health) { show("max health " + (maxHealth = health)); }
	public void setHealth(double health) { show("health " + health); }
	public void sendMessage(String message) { show("chat: " + message); }
	public boolean addPotionEffect(PotionEffect effect) {
		show("potion " + effect);
		return true;
	}
	public void show(String line) { CraftServer.print(name + " " + line); }
}
