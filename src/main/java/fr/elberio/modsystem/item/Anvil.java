package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Anvil {

	/**
	 * Ban matches this exact stack, so the name and amount must stay as they are.
	 */
	public ItemStack getAnvil(){
		ItemStack enclume = new ItemStack(Material.ANVIL, 1);
		ItemMeta enclumeM = enclume.getItemMeta();
		enclumeM.setDisplayName(ChatColor.RED + "Ban");
		enclume.setItemMeta(enclumeM);
		return enclume;

	}

}
