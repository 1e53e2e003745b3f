/*
 * Builds three stick variants that differ only in display name and knockback enchantment level, 1,
 * 2 and 3. Each call returns a new stack, and KnockBack tells the variants apart by full equality,
 * so the name and the enchant level must both match. KnockBack cycles the held stick through the
 * three variants.
 */
package fr.elberio.modsystem.item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Stick {

	public ItemStack getknockback(){
		ItemStack knockback = new ItemStack(Material.STICK, 1);
		ItemMeta knockbackM = knockback.getItemMeta();
		knockbackM.setDisplayName(ChatColor.RED + "Knockback 1");
		// The true flag lets the level bypass the enchantment's normal cap; the hidden enchant
		// leaves the red name as the only visible sign of the level.
		knockbackM.addEnchant(Enchantment.KNOCKBACK, 1, true);
		knockbackM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		knockback.setItemMeta(knockbackM);
		return knockback;

	}

	public ItemStack getknockback2(){
		ItemStack knockback = new ItemStack(Material.STICK, 1);
		ItemMeta knockbackM = knockback.getItemMeta();
		knockbackM.setDisplayName(ChatColor.RED + "Knockback 2");
		knockbackM.addEnchant(Enchantment.KNOCKBACK, 2, true);
		knockbackM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		knockback.setItemMeta(knockbackM);
		return knockback;
	}

	public ItemStack getknockback3(){
		ItemStack knockback = new ItemStack(Material.STICK, 1);
		ItemMeta knockbackM = knockback.getItemMeta();
		knockbackM.setDisplayName(ChatColor.RED + "Knockback 3");
		knockbackM.addEnchant(Enchantment.KNOCKBACK, 3, true);
		knockbackM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		knockback.setItemMeta(knockbackM);
		return knockback;

	}
}
