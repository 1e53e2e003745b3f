// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit;

/** Bukkit's order: a skull item's data value is the ordinal. */
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER
}
