// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.inventory;

public interface Inventory {

	/** True when a slot holds a stack equal to this one, amount included. */
	boolean contains(ItemStack item);

	void clear();

	void setItem(int index, ItemStack item);
}
