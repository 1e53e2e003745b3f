/*
 * Builds the single nether star item that RandomTeleport matches against the held item, by full
 * equality of type, amount and display name.
 */
package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Nether_Star {

	public ItemStack getStar(){
		ItemStack star = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta starM = star.getItemMeta();
		starM.setDisplayName(ChatColor.RED + "Téléportation Aléatoire");
		star.setItemMeta(starM);
		return star;

	}

}
