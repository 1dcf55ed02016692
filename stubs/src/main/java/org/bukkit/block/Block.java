// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.*;

/**
 * Only four of Bukkit's block methods are declared here.
 */
public interface Block {
	Material getType();
	void setType(Material type);
	Location getLocation();
	World getWorld();
}
