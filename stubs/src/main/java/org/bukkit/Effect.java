// Bukkit API stand-in.
package org.bukkit;

public enum Effect {
	HAPPY_VILLAGER, POTION_BREAK, HEART
}
