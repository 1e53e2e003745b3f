/*
 * Lets any sender report an online non-staff player to staff, at most once per 60 seconds per
 * sender name. The timestamp map belongs to the single Report executor set on enable, so it lasts
 * across calls.
 */
package fr.elberio.modsystem.command;

import fr.elberio.modsystem.ModSystem;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Report implements CommandExecutor {

	ModSystem plugin;
	public HashMap<String, Long> cooldowns = new HashMap<>();

	public Report(ModSystem instance) {
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		int cooldownTime = 60;
		if (cooldowns.containsKey(sender.getName())) {
			// Example: a stored 1,000,000 ms becomes 1000 s, plus 60 gives 1060. If now is
			// 1,030,500 ms, that is 1030 s, leaving 30 seconds. Integer division drops partial
			// seconds.
			long secondsLeft = ((cooldowns.get(sender.getName()) / 1000) + cooldownTime)
					- (System.currentTimeMillis() / 1000);
			if (secondsLeft > 0) {
				sender.sendMessage("§cTu peux refaire la commande dans §e" + secondsLeft + " §cseconde(s) !");
				return true;
			}
		}

		// The timestamp is written before the arguments are checked, so a malformed or rejected
		// report also starts the cooldown.
		cooldowns.put(sender.getName(), System.currentTimeMillis());

		if (cmd.getName().equalsIgnoreCase("report")) {
			// Exactly two arguments are accepted, so the reason is one word. str ends up holding
			// it plus a trailing space.
			if (args.length == 2) {
				StringBuilder str = new StringBuilder();
				for (int i = 1; i < args.length; i++)
					str.append(args[i] + " ");
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {
					sender.sendMessage("§cMerci de report un joueur connecté");
					return true;
				}
				// The staff and self checks depend only on the target, so they decide on the first
				// pass. The sender gets one confirmation per online staff member, and none if no
				// staff are online.
				for (Player joueur : Bukkit.getServer().getOnlinePlayers()) {
					if (target.hasPermission(plugin.perm)) {
						sender.sendMessage("§cTu ne peux pas report un membre du staff !");
						return true;
					}
					if (target == sender) {
						sender.sendMessage("§cTu ne veux quand même pas te report !");
						return true;
					}
					if (joueur.hasPermission(plugin.perm)) {
						joueur.sendMessage("§c§l[REPORT] §l§b" + args[0] + "§r§a a été report pour: §l§d" + str + "    §7("
								+ sender.getName() + ")");
						sender.sendMessage("§cLe joueur a bien été report");
					}
				}
			} else {
				sender.sendMessage("§cMerci de bien formuler votre report :§r /report <player> <raison>");
			}
		}
		return true;
	}
}
