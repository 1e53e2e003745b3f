/*
 * Freezes a named non-staff player until a staff member runs the same command again. The command
 * toggles the name in the plugin's frozen list, and each event handler here checks that list to
 * cancel moves, damage, block edits, drops, inventory clicks and slash commands. Freezing also
 * puts the target on the surface and starts a per-tick task that keeps an empty menu open.
 * Unfreezing only removes the name, which ends that task on its next run. A frozen player who
 * quits is unfrozen through this same command and tempbanned from the console.
 */
package fr.elberio.modsystem.command;

import fr.elberio.modsystem.ModSystem;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public class Freeze implements CommandExecutor, Listener {

	ModSystem plugin;

	public Freeze(ModSystem instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			// Non-players, and senders without the permission, get false back, so Bukkit shows the
			// command's usage text.
			if (cmd.getName().equalsIgnoreCase("freeze") && p.hasPermission(plugin.perm)) {

				if (args.length == 0) {
					p.sendMessage("§7[§c!§7] §cMerci de préciser un joueur /freeze (player)");
					return true;
				}

				Player target = Bukkit.getServer().getPlayer(args[0]);

				// getPlayer looks up online players, so an offline or unknown name arrives here as
				// null.
				if (target == null) {
					p.sendMessage("§7[§c!§7] §cJoueur invalide !");
					return true;
				}

				// The unfreeze check runs before the staff check, so a listed name can always be
				// released, even if that player holds the permission.
				if (plugin.frozen.contains(target.getName())) {
					plugin.frozen.remove(target.getName());
					p.sendMessage("§7[§c!§7] §aUnfreeze de " + "§6§l" + target.getName());
					// 100 blank lines push the freeze notice out of view in the target's chat.
					for (int i = 0; i < 100; i++)
						target.sendMessage("");
					target.sendMessage("§a§lTu as été UnFreeze tu peux continuer à jouer normalement.");
					// The menu is closed here because the task only stops reopening it on its next
					// run.
					target.closeInventory();
					return true;
				}

				if(target.hasPermission(plugin.perm)){
					p.sendMessage("§cTu ne peux pas freeze ce joueur !");
					return true;
				}
				plugin.frozen.add(target.getName());
				
				p.sendMessage("§7[§c!§7] §aTu as bien Freeze " + "§6§l" + target.getName());
				p.sendMessage("§7[§c!§7] §aUn message lui a bien été envoyé");

			} else {
				return false;
			}

				// The target is looked up again by args[0]. Reaching this line means the earlier
				// lookup succeeded and the name was just added to the list.
				Player target = Bukkit.getServer().getPlayer(args[0]);
			
				for (int i = 0; i < 100; i++)
					target.sendMessage("");

				target.sendMessage("§d§l");
				target.sendMessage("§c§l Tu es Freeze !");
				target.sendMessage("");
				target.sendMessage("§4§l Ne te déconnecte pas !");
				target.sendMessage("");
				target.sendMessage("§e§l Tu as 5 minutes pour aller sur le TeamSpeak !");
				target.sendMessage("");
				target.sendMessage("        §r§l ts.freezeserver.example");

			BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

			// This places the target on the highest block at its x and z. Every later move is
			// reverted, so this is where the target stays while frozen.
			double x = target.getLocation().getX();
			double y = target.getWorld().getHighestBlockYAt(target.getLocation());
			double z = target.getLocation().getZ();

			Location ground = new Location(target.getWorld(), x, y, z);
			target.teleport(ground);

			// Delay 0 and period 0: the empty Freeze menu is reopened on every run while the name
			// stays listed, so closing it has no lasting effect. Once unfrozen, the task cancels
			// itself.
			final int[] task = new int[1];
			task[0] = scheduler.scheduleSyncRepeatingTask(plugin, new Runnable() {
				public void run() {
					if (plugin.frozen.contains(target.getName()))
						target.openInventory(getMenu());
					else
						scheduler.cancelTask(task[0]);
				}
			}, 0, 0);
			return true;
		}
		return false;
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (plugin.frozen.contains(p.getName())) {
			// Setting the destination back to the origin undoes each move, head turns included,
			// since PlayerMoveEvent covers those as well. The full notice is sent again on every
			// such event.
			e.setTo(e.getFrom());
			p.sendMessage("§d§l");
			p.sendMessage("§c§l Tu es Freeze !");
			p.sendMessage("");
			p.sendMessage("§4§l Ne te déconnecte pas !");
			p.sendMessage("");
			p.sendMessage("§e§l Tu as 5 minutes pour aller sur le TeamSpeak !");
			p.sendMessage("");
			p.sendMessage("        §r§l ts.freezeserver.example");
			return;
		}
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			// Only damage taken by frozen players is cancelled. Damage they deal is not handled
			// here.
			if (plugin.frozen.contains(player.getName())) {
				event.setCancelled(true);
				return;
			}
			return;
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player breaker = e.getPlayer();
		if (plugin.frozen.contains(breaker.getName())) {
			e.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if (plugin.frozen.contains(p.getName())) {
			// Only messages starting with a slash are blocked, so plain chat from a frozen player
			// still goes through.
			if (e.getMessage().startsWith("/")) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if (plugin.frozen.contains(p.getName())) {
			e.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (plugin.frozen.contains(p.getName())) {
			// Every online staff member gets the notice. The first one runs the /freeze that
			// unfreezes the player, and the console tempban is sent once.
			for (Player joueur : Bukkit.getServer().getOnlinePlayers()) {
				if (joueur.hasPermission(plugin.perm)) {
					joueur.sendMessage("§7[§c!§7] §cLe joueur §r" + p.getName() + " §ca déco en freeze. §l§e[AUTOBAN] ");
					if (plugin.frozen.contains(p.getName())) {
						// The command runs as this staff member. It takes the unfreeze branch of
						// onCommand because the name is still listed at this point.
						Bukkit.getServer().dispatchCommand(joueur, "freeze " + p.getName());
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),"tempban " + p.getName() + " 3month déconnexion en freeze !");
					}
				}
			}
			return;
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		Player placer = e.getPlayer();
		if (plugin.frozen.contains(placer.getName())) {
			e.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void onClickInventaire(InventoryClickEvent e) {
		// Every click is cancelled, including clicks in the freeze menu, so nothing can be moved.
		Player p = (Player) e.getWhoClicked();
		if (plugin.frozen.contains(p.getName())) {
			e.setCancelled(true);
			return;
		}
	}

	/**
	 * One empty row of 9 slots. A new inventory is built on every call.
	 */
	public Inventory getMenu() {
		return Bukkit.createInventory(null, 9, "§c§lFreeze");
	}
}
