/*
 * Builds one dye item with damage value 8 and a gray-prefixed "OFF" name; VanishAlias uses it as
 * the counterpart of the green dye in slot 8.
 */
package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Ink_Grey {

	public ItemStack getGrey(){
		ItemStack cogris = new ItemStack(Material.INK_SACK, 1, (short) 8);
		ItemMeta cogrisM = cogris.getItemMeta();
		cogrisM.setDisplayName(ChatColor.GRAY + "[Vanish] " + "§cOFF");
		cogris.setItemMeta(cogrisM);
		return cogris;

	}

}
