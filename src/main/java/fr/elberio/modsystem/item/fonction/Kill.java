/*
 * Makes the named diamond sword an instant kill for staff in mod mode. On a hit against a
 * non-staff player, the victim's inventory is emptied and the damage is raised far beyond any
 * health pool. When that player then dies, the death handler sees the killer still holding the
 * sword and suppresses the drops and the death message.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Sword;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Kill implements Listener{

	ModSystem plugin;

	public Kill(ModSystem instance){
		this.plugin = instance;
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){

		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
			Player victim = (Player) e.getEntity();
			Player attacker = (Player) e.getDamager();

			if(plugin.mod.contains(attacker.getName())){
				if(attacker.hasPermission(plugin.perm)){
					if(!victim.hasPermission(plugin.perm)){

						if(attacker.getItemInHand().equals(new Sword().getSword())) {
							// Clearing first means the victim has nothing of their own left to
							// drop when the lethal damage lands.
							victim.getInventory().clear();
							e.setDamage(100000);
						}
					}
				}
			}
		}
	}

	/**
	 * This check runs separately from the hit, so it depends on the killer still holding the sword
	 * at the moment of death. It does not recheck the victim's permission.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		if(e.getEntity() instanceof Player){
			Player victim = e.getEntity();
			Player attacker = victim.getKiller();


			if(attacker instanceof Player){
				if(attacker.hasPermission(plugin.perm)){
					if(plugin.mod.contains(attacker.getName())){

						if (attacker.getItemInHand().equals(new Sword().getSword())) {
							e.getDrops().clear();
							e.setDeathMessage(null);
						}
					}
				}
			}

		}
	}
}
