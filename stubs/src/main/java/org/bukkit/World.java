// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

/**
 * Only four of Bukkit's world methods are declared here.
 */
public interface World {
	String getName();
	Item dropItem(Location location, ItemStack item);
	Entity spawnEntity(Location location, EntityType type);
	void playEffect(Location location, Effect effect, int data);
}
