/*
 * Builds a single compass item with a red display name, so every call returns a new stack that
 * compares equal to other copies built this way.
 */
package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Compass {

	public ItemStack getCompass(){
		ItemStack boussole = new ItemStack(Material.COMPASS, 1);
		ItemMeta boussoleM = boussole.getItemMeta();
		boussoleM.setDisplayName(ChatColor.RED + "Téléportation");
		boussole.setItemMeta(boussoleM);
		return boussole;
	}
}
