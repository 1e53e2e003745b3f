// Stand-in (not Bukkit): a chest view's inventory or a player's 36 slots with the held hotbar slot.
package standin;

import java.util.Arrays;
import java.util.StringJoiner;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {

	public final String title;
	public final ItemStack[] items;
	public int held;

	public StandInInventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public boolean contains(ItemStack item) { return Arrays.asList(items).contains(item); }

	public void clear() { Arrays.fill(items, null); }

	public void setItem(int index, ItemStack item) { items[index] = item; }

	/** What a slot shows: AIR when it is empty. */
	public ItemStack get(int slot) { return items[slot] == null ? new ItemStack(Material.AIR) : items[slot]; }

	@Override
	public String toString() {
		StringJoiner slots = new StringJoiner(", ", title == null ? "{" : title + " {", "}");
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				slots.add(i + ": " + items[i]);
		return slots.toString();
	}
}
