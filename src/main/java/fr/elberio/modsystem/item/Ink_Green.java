/*
 * Builds one dye item with damage value 10 and a gray-prefixed "ON" name; VanishAlias compares
 * held items with it and writes it into slot 8.
 */
package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Ink_Green {

	public ItemStack getGreen(){
		ItemStack covert = new ItemStack(Material.INK_SACK, 1, (short) 10);
		ItemMeta covertM = covert.getItemMeta();
		covertM.setDisplayName(ChatColor.GRAY + "[Vanish] " + "§aON");
		covert.setItemMeta(covertM);
		return covert;
	}

}
