// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit;

/** The stand-in server has one world, so a location keeps only its coordinates. */
public class Location {

	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }

	public double getZ() { return z; }

	@Override
	public String toString() { return x + " " + y + " " + z; }
}
