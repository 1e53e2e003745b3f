// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {

	String getOwner();

	boolean setOwner(String owner);
}
