// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

	private final HumanEntity whoClicked;
	private final ItemStack currentItem;
	private boolean cancel;

	/**
	 * Bukkit builds this event from view, slot, click and action, not from player and item.
	 */
	public InventoryClickEvent(HumanEntity whoClicked, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}

	public HumanEntity getWhoClicked() { return whoClicked; }

	public ItemStack getCurrentItem() { return currentItem; }

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
