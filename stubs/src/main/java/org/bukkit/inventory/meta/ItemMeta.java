// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {

	void setDisplayName(String name);

	boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

	void addItemFlags(ItemFlag... flags);

	ItemMeta clone();
}
