// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.Meta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta = new Meta();

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() { return type; }

	/** A copy: a change counts once it is given back with setItemMeta. */
	public ItemMeta getItemMeta() { return meta.clone(); }

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	/** Type, amount, data value and meta. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack))
			return false;
		ItemStack other = (ItemStack) o;
		return type == other.type && amount == other.amount && durability == other.durability && meta.equals(other.meta);
	}

	@Override
	public int hashCode() { return Objects.hash(type, amount, durability, meta); }

	@Override
	public String toString() {
		return type + (durability == 0 ? "" : ":" + durability) + (amount == 1 ? "" : " x" + amount) + meta;
	}
}
