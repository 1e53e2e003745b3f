/*
 * Gives moderators in mod mode two compass behaviours: a right click opens a chest view of every
 * online player's head, and a hit on a player with the compass does no damage. Both handlers
 * require the player's name to be in the plugin's shared mod list and the plugin permission. Both
 * compare the held item with a freshly built compass by equals, so a renamed or restacked compass
 * does not count. The damage handler also lets hits through when the victim holds the permission.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Compass;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Teleportation implements Listener {

	/**
	 * Read on every event for its mod name list and permission string, so changes to either take
	 * effect at the next click or hit.
	 */
	ModSystem plugin;

	public Teleportation(ModSystem instance){
		this.plugin = instance;
	}

	/**
	 * Builds a 54-slot (six-row) chest view with one head for each online player. A click on a head
	 * is handled by OnlineStaff.playerintheGUI, which teleports the moderator to its owner.
	 */
	public void openGUI(Player player)
	{
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.BLUE + "Joueurs connectés :");
		int count = 0;
		for (Player playerToAdd : Bukkit.getServer().getOnlinePlayers())
		{
			// The data value is the PLAYER ordinal, 3, which gives a player head rather than
			// another skull.
			ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal());
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			meta.setDisplayName(playerToAdd.getDisplayName());
			meta.setOwner(playerToAdd.getName());
			head.setItemMeta(meta);

			// The slot is the player's place in the online list, so the second player online lands
			// in slot 1.
			inv.setItem(count, head);
			count = count + 1;
		}
		player.openInventory(inv);
	}

	@EventHandler
	public void playerclick(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();

		if(plugin.mod.contains(player.getName())) {
			if (player.getItemInHand().equals(new Compass().getCompass())) {

				// Left clicks end here, after the mod and compass checks, so only a right click on
				// air or on a block opens the view.
				if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
				if (player.hasPermission(plugin.perm))
				{
					openGUI(player);
				}
			}
		}
	}

	/**
	 * A hit with the compass is cancelled so the tool does no damage.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){

		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
			Player victim = (Player) e.getEntity();
			Player attacker = (Player) e.getDamager();

			if(plugin.mod.contains(attacker.getName())){
				if(attacker.hasPermission(plugin.perm)){
					// A victim who holds the permission is hit normally even when the attacker
					// holds the compass.
					if(!victim.hasPermission(plugin.perm)){
						if(attacker.getItemInHand().equals(new Compass().getCompass())){
							e.setCancelled(true);
						}
					}
				}
			}
		}
	}
}
