/*
 * Builds the diamond sword that Kill recognises by full equality; the hidden attributes leave the
 * red name as its visible marker.
 */
package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Sword {

	public ItemStack getSword(){
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
		ItemMeta swordM = sword.getItemMeta();
		swordM.setDisplayName(ChatColor.RED + "Kill");
		swordM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		sword.setItemMeta(swordM);
		return sword;
	}


}
