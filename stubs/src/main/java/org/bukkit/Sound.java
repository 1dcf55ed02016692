// Bukkit API stand-in.
package org.bukkit;

public enum Sound {
	LEVEL_UP, CHICKEN_EGG_POP, VILLAGER_HAGGLE
}
