// Bukkit API stand-in.
package org.bukkit.potion;

public class PotionEffect {
	PotionEffectType type;
	String text;
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		text = type + " " + duration / 20 + "s amplifier " + amplifier;
	}
	public PotionEffectType getType() { return type; }
	/**
	 * Duration shows in whole seconds (30 ticks gives 1s), while Bukkit's text gives ticks.
	 */
	public String toString() { return text; }
}
