// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event {
	Player player;
	/**
	 * Bukkit's constructor also takes the respawn location and a bed flag.
	 */
	public PlayerRespawnEvent(Player player) { this.player = player; }
	public Player getPlayer() { return player; }
}
