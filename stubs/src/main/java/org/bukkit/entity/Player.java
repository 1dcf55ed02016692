// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.HashSet;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

/**
 * It extends only CommandSender, while Bukkit's player is also an Entity.
 */
public interface Player extends CommandSender {
	World getWorld();
	Location getLocation();
	Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
	int getLevel();
	void setLevel(int level);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void playEffect(Location location, Effect effect, int data);
	boolean addPotionEffect(PotionEffect effect);
	double getMaxHealth();
	void setMaxHealth(double health);
	void setHealth(double health);
}
