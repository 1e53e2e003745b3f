/*
 * Implements vanish through the two dyes in slot 8. Right-clicking with one swaps it for the
 * other. Then, on any interaction by a mod-mode staff member, the player is hidden from or shown
 * to every non-staff player, depending on which dye is in their inventory. Hits with either dye on
 * non-staff players are cancelled.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Ink_Green;
import fr.elberio.modsystem.item.Ink_Grey;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class VanishAlias implements Listener {

	ModSystem plugin;

	public VanishAlias(ModSystem instance){
		this.plugin = instance;
	}

	@EventHandler
	public void onItemRightClick(PlayerInteractEvent event)
	{
		final Player p = event.getPlayer();

		if(plugin.mod.contains(p.getName())) {
			if(p.hasPermission(plugin.perm)) {
				if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK))
				{
					// The swap writes to slot 8 whichever slot the dye was held from, so the
					// toggle replaces the held item only when it sits in slot 8.
					if (p.getItemInHand().equals(new Ink_Green().getGreen())) {
						p.getInventory().setItem(8, new Ink_Grey().getGrey());
					} else if (p.getItemInHand().equals(new Ink_Grey().getGrey())) {
						p.getInventory().setItem(8, new Ink_Green().getGreen());
					}
				}

				// Visibility follows the inventory contents, not the click. These checks sit
				// outside the action test, so left clicks also reapply the current state. If both
				// dyes are present, the show loop runs last and the player ends up visible.
				if (p.getInventory().contains(new Ink_Green().getGreen())) {
					for (Player players : Bukkit.getServer().getOnlinePlayers()) {
						// Players with plugin.perm are skipped, so staff always keep seeing a
						// vanished moderator.
						if (!players.hasPermission(plugin.perm)) {
							players.hidePlayer(p);
						}
					}
				}

				if (p.getInventory().contains(new Ink_Grey().getGrey())) {
					for (Player players : Bukkit.getServer().getOnlinePlayers()) {
						if (!players.hasPermission(plugin.perm)) {
							players.showPlayer(p);
						}
					}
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
						// Either dye counts, so the vanish toggle never damages a non-staff player
						// whichever state it shows.
						if(attacker.getItemInHand().equals(new Ink_Green().getGreen()) || attacker.getItemInHand().equals(new Ink_Grey().getGrey())){

							e.setCancelled(true);
						}
					}
				}
			}
		}
	}
}
