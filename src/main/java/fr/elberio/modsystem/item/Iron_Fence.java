/*
 * Builds the single iron fence item that FreezeAlias matches against the held item, by full
 * equality of type, amount and red display name.
 */
package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Iron_Fence {


	public ItemStack getFence(){
		ItemStack barreau = new ItemStack(Material.IRON_FENCE, 1);
		ItemMeta barreauM = barreau.getItemMeta();
		barreauM.setDisplayName(ChatColor.RED + "Freeze");
		barreau.setItemMeta(barreauM);
		return barreau;

	}

}
