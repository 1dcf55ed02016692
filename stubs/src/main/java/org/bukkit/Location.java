// Bukkit API stand-in.
package org.bukkit;

public class Location {
	public Location add(double x, double y, double z) { return this; }
}
