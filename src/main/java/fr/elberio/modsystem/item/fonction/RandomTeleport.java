/*
 * Sends a mod-mode staff member holding the named nether star to a randomly chosen online player
 * on right-click. Hits with the star on non-staff players are cancelled.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Nether_Star;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class RandomTeleport implements Listener {

	ModSystem plugin;

	public RandomTeleport(ModSystem instance){
		this.plugin = instance;
	}

	/**
	 * HIGH priority makes this run after any LOW and NORMAL handlers for the same interaction.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onItemRightClick(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		// The online players are copied into a list and one is drawn before any item or mode
		// check, so the draw happens on every interaction by anyone. With five players online,
		// nextInt(5) returns an index from 0 to 4.
		ArrayList<Player> players = new ArrayList<Player>();

		for(Player online : Bukkit.getOnlinePlayers())
		{
			players.add(online);
		}
		final Player randomPlayer = players.get(new Random().nextInt(players.size()));
		if(player.getItemInHand().equals(new Nether_Star().getStar())) {
			if(plugin.mod.contains(player.getName())) {
				if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
				{
					return;
				}
				if (!player.hasPermission(plugin.perm)) return;
				// If the draw lands on the clicker, the click does nothing and there is no redraw;
				// with two players online, each click has a one-in-two chance of this.
				if (player.equals(randomPlayer)) return;

				// Teleporting to the location, not the player object, takes only a snapshot of
				// where the target stands now.
				player.teleport(randomPlayer.getLocation());
				player.sendMessage(ChatColor.AQUA + "Téléportation " + ChatColor.RED + "aléatoire " + ChatColor.AQUA + "vers " + ChatColor.YELLOW + randomPlayer.getDisplayName());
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
						if(attacker.getItemInHand().equals(new Nether_Star().getStar())){
							e.setCancelled(true);
						}
					}
				}
			}
		}
	}
}
