/*
 * Turns the anvil item into a ban tool for players in mod mode. Right-clicking another player with
 * it makes the holder run a three-month tempban command against that player. Hitting a player with
 * it is cancelled. Both paths require the holder's name in plugin.mod, plugin.perm on the holder,
 * and a target without plugin.perm, so staff can never ban or hit each other this way.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Anvil;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Ban implements Listener{

	ModSystem plugin;

	public Ban(ModSystem instance){
		this.plugin = instance;
	}

	@EventHandler
	public void playerclick(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		Entity v = e.getRightClicked();

		if(p.getItemInHand().equals(new Anvil().getAnvil())) {
			if(plugin.mod.contains(p.getName())) {
				if(e.getRightClicked() instanceof Player) {
					if(p.hasPermission(plugin.perm)){
						Player victim = (Player) v;
						if(!victim.hasPermission(plugin.perm))
						{
							// The command is dispatched as if the moderator typed it, so whichever
							// plugin registers tempban handles it under that player's own rights.
							p.performCommand("tempban " + victim.getName() +" 3month");
						}
					}
				}
			}
		}
	}

	/**
	 * Cancelling the hit keeps the anvil a tool only: a mod-mode staff member striking a non-staff
	 * player with it deals no damage.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){

		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
			Player victim = (Player) e.getEntity();
			Player attacker = (Player) e.getDamager();

			if(plugin.mod.contains(attacker.getName())){
				if(attacker.hasPermission(plugin.perm)){
					if(!victim.hasPermission(plugin.perm)){

						if(attacker.getItemInHand().equals(new Anvil().getAnvil())) {
							e.setCancelled(true);
						}
					}
				}
			}
		}
	}
}
