// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit;

public enum Material {
	AIR, ANVIL, BARRIER, CHEST, COMPASS, DIAMOND_SWORD, INK_SACK, IRON_FENCE, NETHER_STAR, SKULL_ITEM, STICK
}
