/*
 * Switches a staff member in and out of moderation mode with /mod, using the plugin's mod list as
 * its state. Entering sets creative mode, fills the hotbar with nine tools and hides the player
 * from each online non-staff player. Leaving clears the kit, restores survival, drops the player
 * to the surface and shows them again. While a name is listed, the listeners cancel block breaking
 * and placing, dropping, picking up and clicks on tool items, so the kit cannot be lost or added
 * to. Quitting in mod mode undoes it the same way, without the teleport.
 */
package fr.elberio.modsystem.command;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Anvil;
import fr.elberio.modsystem.item.Chest;
import fr.elberio.modsystem.item.Compass;
import fr.elberio.modsystem.item.Ink_Green;
import fr.elberio.modsystem.item.Iron_Fence;
import fr.elberio.modsystem.item.Nether_Star;
import fr.elberio.modsystem.item.Stick;
import fr.elberio.modsystem.item.Sword;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Mod implements CommandExecutor, Listener {

	ModSystem plugin;

	public Mod(ModSystem instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// The head is built on every call, before the permission check, and only the entering
			// branch uses it. Damage value 3 selects the player-head variant, and the owner is the
			// sender, so it shows their skin.
			ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
			skullMeta.setDisplayName(ChatColor.RED + "Staff en ligne");
			skullMeta.setOwner(sender.getName());
			skull.setItemMeta(skullMeta);

			if (cmd.getName().equalsIgnoreCase("mod") && sender.hasPermission(plugin.perm)) {
				// A listed name means the player is leaving mod mode. Otherwise execution falls
				// through to the entering branch below.
				if (plugin.mod.contains(p.getName())) {
					plugin.mod.remove(p.getName());
					p.sendMessage(ChatColor.GOLD + "Tu " + ChatColor.RED + "arêttes " + ChatColor.GOLD + "de modérer");
					p.sendMessage("teleportation vers le hub..");
					// Clearing removes the tool kit. The inventory held before entering was
					// cleared on entry and is not restored here.
					p.getInventory().clear();
					p.setGameMode(GameMode.SURVIVAL);
					
					double x = p.getLocation().getX();
					double y = p.getWorld().getHighestBlockYAt(p.getLocation());
					double z = p.getLocation().getZ();

					Location ground = new Location(p.getWorld(), x, y, z);
					p.teleport(ground);
					
					// Only non-staff were hidden, so only they need showPlayer. Staff could see
					// the moderator the whole time.
					for (Player players : Bukkit.getServer().getOnlinePlayers()) {
						if (!players.hasPermission(plugin.perm)) {
							players.showPlayer(p);
						}
					}
					return true;
				}

				plugin.mod.add(p.getName());

				p.sendMessage(ChatColor.GOLD + "Maintenant " + ChatColor.RED + "ban " + ChatColor.GOLD + "les cheaters !");
				p.setGameMode(GameMode.CREATIVE);
				// Clearing comes before setItem so no earlier items sit beside the tools. The
				// previous inventory is not saved anywhere in this code.
				p.getInventory().clear();

				// The compass in slot 0 is the item ModSystem.onEnable looks for to detect a
				// leftover kit.
				p.getInventory().setItem(0, new Compass().getCompass());
				p.getInventory().setItem(1, new Nether_Star().getStar());
				p.getInventory().setItem(2, new Stick().getknockback());
				p.getInventory().setItem(3, new Chest().getChest());
				p.getInventory().setItem(4, new Iron_Fence().getFence());
				p.getInventory().setItem(5, new Sword().getSword());
				p.getInventory().setItem(6, new Anvil().getAnvil());
				p.getInventory().setItem(7, skull);
				p.getInventory().setItem(8, new Ink_Green().getGreen());

				// Only players online at this moment are hidden by this loop.
				for (Player players : Bukkit.getServer().getOnlinePlayers()) {
					if (!players.hasPermission(plugin.perm)) {
						players.hidePlayer(p);
					}
				}

				return true;
			}

		}
		return false;
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (plugin.mod.contains(p.getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (plugin.mod.contains(p.getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if (plugin.mod.contains(p.getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onClickInventaire(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		// Items are matched by material type, so any stack of these types is locked while in mod
		// mode, not only the kit's own items. The list is rebuilt on every click.
		List<Material> moditems = Arrays.asList(Material.COMPASS, Material.IRON_FENCE, Material.NETHER_STAR,
				Material.CHEST, Material.SKULL_ITEM, Material.INK_SACK, Material.DIAMOND_SWORD, Material.STICK,
				Material.ANVIL);

		// getCurrentItem can be null, so it is checked before getType is called.
		if (plugin.mod.contains(p.getName()) && e.getCurrentItem() != null && moditems.contains(e.getCurrentItem().getType())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		if (plugin.mod.contains(p.getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// On quit, the player leaves the mod list, the kit is cleared, survival is restored and
		// non-staff see them again, so they return as an ordinary player.
		if (plugin.mod.contains(p.getName())) {
			plugin.mod.remove(p.getName());
			p.getInventory().clear();
			p.setGameMode(GameMode.SURVIVAL);
			for (Player players : Bukkit.getServer().getOnlinePlayers()) {
				if (!players.hasPermission(plugin.perm)) {
					players.showPlayer(p);
				}
			}
		}
	}

}
