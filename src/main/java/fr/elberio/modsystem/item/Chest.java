/*
 * Builds a single chest item with a red display name, so every call returns a new stack equal to
 * any other stack built the same way.
 */
package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Chest {

	public ItemStack getChest(){
		ItemStack coffre = new ItemStack(Material.CHEST, 1);
		ItemMeta coffreM = coffre.getItemMeta();
		coffreM.setDisplayName(ChatColor.RED + "Vérif");
		coffre.setItemMeta(coffreM);
		return coffre;
	}



}
