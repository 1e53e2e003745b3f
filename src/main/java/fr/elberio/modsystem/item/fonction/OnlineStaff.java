/*
 * Gives mod-mode staff a view of the online staff. Right-clicking with any skull item opens a
 * 54-slot inventory with one player head per online player holding plugin.perm. Clicking a head
 * teleports the clicker to that head's owner. Hits with a skull item on non-staff players are
 * cancelled.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class OnlineStaff implements Listener {

	ModSystem plugin;

	public OnlineStaff(ModSystem instance){
		this.plugin = instance;
	}

	public void openGUI(Player player)
	{
		// 54 slots make a six-row chest view. The inventory has no holder, so it is identified
		// only by its title.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.BLUE + "Membre du Staff connectés :");
		// Starting at -1 makes the first head land in slot 0: with three staff online, the heads
		// fill slots 0, 1 and 2, and count ends at 2.
		int count = -1;
		for (Player playerToAdd : Bukkit.getServer().getOnlinePlayers())
		{
			if(playerToAdd.hasPermission(plugin.perm)) {
				// The damage value is the ordinal of SkullType.PLAYER, which selects the
				// player-head variant of the skull item.
				ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal());
				ItemMeta headMeta = head.getItemMeta();
				headMeta.setDisplayName(playerToAdd.getDisplayName());
				head.setItemMeta(headMeta);

				// The meta is read again after the name is stored, so the owner set next is added
				// on top of the display name rather than replacing it.
				SkullMeta meta = (SkullMeta) head.getItemMeta();
				meta.setOwner(playerToAdd.getName());
				head.setItemMeta(meta);

				count = count + 1;
				inv.setItem(count, head);
			}
		}
		// Count is still -1 only when no online player held plugin.perm.
		if (count == -1)
		{
			int i = 0;
			while (i == 53)
			{
				ItemStack barrier = new ItemStack(Material.BARRIER);
				ItemMeta barrierMeta = barrier.getItemMeta();
				barrierMeta.setDisplayName(ChatColor.BLUE + "Il n'y a pas de membre du Staff connectés :'(");
				barrier.setItemMeta(barrierMeta);
				inv.setItem(i, barrier);
			}
		}
		player.openInventory(inv);
	}

	@EventHandler
	public void playerintheGUI(InventoryClickEvent event)
	{
		// The cast assumes the clicker is a player.
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();

		// The inventory's title is not checked, so a mod-mode player clicking any skull in any
		// inventory triggers the teleport.
		if (plugin.mod.contains(player.getName())) {
			if (item != null && item.getType().equals(Material.SKULL_ITEM)) {
				SkullMeta meta = (SkullMeta) item.getItemMeta();
				Player owner = meta.getOwner() == null ? null : Bukkit.getPlayer(meta.getOwner());
				// A head may have no owner, or its owner may have gone offline since the view was built.
				if (owner != null) {
					// Clicking one's own head does nothing.
					if (player == owner) return;
					player.teleport(owner);
					player.sendMessage(ChatColor.YELLOW + "Téléportation vers > " + ChatColor.AQUA + ChatColor.BOLD + owner.getName());
				}
			}
		}
	}

	@EventHandler
	public void playerclick(final PlayerInteractEvent event)
	{
		Player player = event.getPlayer();

		if(plugin.mod.contains(player.getName())) {
			// Only the material is checked, so any skull item opens the view, not just a specially
			// named one.
			if (player.getItemInHand().getType() == Material.SKULL_ITEM) {

				if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
				if (player.hasPermission(plugin.perm))
				{
					openGUI(player);
				}
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){

		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
			Player victim = (Player) e.getEntity();
			Player attacker = (Player) e.getDamager();

			if(plugin.mod.contains(attacker.getName())){
				if(attacker.hasPermission(plugin.perm)){
					if(!victim.hasPermission(plugin.perm)){
						// Matching by material means any skull held by a mod-mode staff member
						// cannot hurt a non-staff player.
						if(attacker.getItemInHand().getType() == Material.SKULL_ITEM){

							e.setCancelled(true);
						}
					}
				}
			}
		}
	}

}
