// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	Material type;
	String text;
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		text = type + " x" + amount + (damage == 0 ? "" : " data " + damage);
	}
	public Material getType() { return type; }
	/**
	 * This prints like STONE x2 data 3, not Bukkit's ItemStack{STONE x 2} form.
	 */
	public String toString() { return text; }
}
