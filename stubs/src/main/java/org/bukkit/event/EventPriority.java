// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	NORMAL, HIGH
}
