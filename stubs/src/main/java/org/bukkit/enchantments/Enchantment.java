// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.enchantments;

public abstract class Enchantment {

	public static final Enchantment KNOCKBACK = new Enchantment() {
		@Override
		public String toString() { return "KNOCKBACK"; }
	};
}
