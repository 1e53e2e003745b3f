/*
 * Lets staff in mod mode use the three knockback sticks from Stick. Hits with the level 1 stick on
 * non-staff players deal no health damage. A death caused by a mod-mode staff killer holding any
 * of the sticks leaves no drops and no death message. Right-clicking cycles the held stick to the
 * next level.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Stick;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class KnockBack implements Listener {

	ModSystem plugin;

	public KnockBack(ModSystem instance){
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
						// Only the level 1 variant is compared here, so the other two levels deal
						// their normal damage to non-staff players.
						if(attacker.getItemInHand().equals(new Stick().getknockback())) {
							e.setDamage(0);
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		if(e.getEntity() instanceof Player){
			Player victim = e.getEntity();
			Player attacker = victim.getKiller();


			if(attacker instanceof Player){
				if(attacker.hasPermission(plugin.perm)){
					if(plugin.mod.contains(attacker.getName())){
						// Any of the three levels counts; each comparison builds a fresh stick
						// because equality includes the name and the enchant level.
						if (attacker.getItemInHand().equals(new Stick().getknockback()) || attacker.getItemInHand().equals(new Stick().getknockback2()) || attacker.getItemInHand().equals(new Stick().getknockback3())) {
							e.getDrops().clear();
							e.setDeathMessage(null);
						}
					}
				}
			}
		}
	}


	/**
	 * Right-clicking with a stick writes the next variant into hotbar slot 2, cycling 1 to 2, 2 to
	 * 3, and 3 back to 1. The held item is replaced only when the stick sits in slot 2; held from
	 * any other slot, it stays as it is and slot 2 is overwritten.
	 */
	@EventHandler
	public void onItemRightClick(PlayerInteractEvent event)
	{
		final Player p = event.getPlayer();
		if(plugin.mod.contains(p.getName())) {
			if(p.hasPermission(plugin.perm)) {
				if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK))
				{
					if (p.getItemInHand().equals(new Stick().getknockback())) {
						p.getInventory().setItem(2, new Stick().getknockback2());
					} else if (p.getItemInHand().equals(new Stick().getknockback2())) {
						p.getInventory().setItem(2, new Stick().getknockback3());
					} else if (p.getItemInHand().equals(new Stick().getknockback3())) {
						p.getInventory().setItem(2, new Stick().getknockback());
					}
				}
			}
		}
	}
}
