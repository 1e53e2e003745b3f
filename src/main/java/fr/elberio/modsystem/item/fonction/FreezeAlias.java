/*
 * Turns the iron fence item into a freeze shortcut. A staff member in mod mode who right-clicks
 * another player with it runs the freeze command on that player's name. Hits with it on non-staff
 * players are cancelled. Unlike the ban tool, the right-click path does not check the target's
 * permission.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Iron_Fence;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class FreezeAlias implements Listener{

	ModSystem plugin;

	public FreezeAlias(ModSystem instance){
		this.plugin = instance;
	}

	@EventHandler
	public void playerclick(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		Entity v = e.getRightClicked();

		if(p.getItemInHand().equals(new Iron_Fence().getFence())) {
			if(plugin.mod.contains(p.getName())) {
				if(e.getRightClicked() instanceof Player) {
					if(p.hasPermission(plugin.perm)) {
						// Only the entity's name is needed here, so the uncast entity is used; the
						// instanceof check above already guarantees it is a player.
						p.performCommand("freeze " + v.getName());
					}
				}
			}
		}
	}

	/**
	 * Prevents the freeze tool from also hurting the player being frozen when a moderator
	 * left-clicks them.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){

		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
			Player victim = (Player) e.getEntity();
			Player attacker = (Player) e.getDamager();

			if(plugin.mod.contains(attacker.getName())){
				if(attacker.hasPermission(plugin.perm)){
					if(!victim.hasPermission(plugin.perm)){

						if(attacker.getItemInHand().equals(new Iron_Fence().getFence())) {
							e.setCancelled(true);
						}
					}
				}
			}
		}
	}
}
