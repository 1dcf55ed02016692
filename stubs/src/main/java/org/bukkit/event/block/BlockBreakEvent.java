// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
	Block block;
	Player player;
	boolean cancelled;
	public BlockBreakEvent(Block block, Player player) { this.block = block; this.player = player; }
	public Player getPlayer() { return player; }
	public Block getBlock() { return block; }
	/**
	 * This only sets a flag, while in Bukkit a cancelled break leaves the block in place.
	 */
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
	public boolean isCancelled() { return cancelled; }
}
