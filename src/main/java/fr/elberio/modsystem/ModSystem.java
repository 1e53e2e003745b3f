/*
 * Starts the moderation plugin. It holds the frozen, mod and vanished name lists and the
 * permission node, which the command and listener classes read and change through the plugin
 * instance, then wires those handlers to the server. It also resets staff members who still carry
 * the mod kit. The lists are fresh fields, so they start empty on each enable.
 */
package fr.elberio.modsystem;

import fr.elberio.modsystem.command.Freeze;
import fr.elberio.modsystem.command.Mod;
import fr.elberio.modsystem.command.Report;
import fr.elberio.modsystem.item.Compass;
import fr.elberio.modsystem.item.fonction.Ban;
import fr.elberio.modsystem.item.fonction.FreezeAlias;
import fr.elberio.modsystem.item.fonction.Kill;
import fr.elberio.modsystem.item.fonction.KnockBack;
import fr.elberio.modsystem.item.fonction.OnlineStaff;
import fr.elberio.modsystem.item.fonction.RandomTeleport;
import fr.elberio.modsystem.item.fonction.Teleportation;
import fr.elberio.modsystem.item.fonction.VanishAlias;
import fr.elberio.modsystem.item.fonction.Verif;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ModSystem extends JavaPlugin{

	/**
	 * Names are matched with contains, so a player is found only by an exact, case-sensitive name.
	 */
	public ArrayList<String> frozen = new ArrayList<>();
	public ArrayList<String> mod = new ArrayList<>();
	public ArrayList<String> vanished = new ArrayList<>();
	public String perm = "modsystem.modo";
	
	@Override
	public void onEnable() {
		
		PluginManager pm = Bukkit.getServer().getPluginManager();
		// Freeze and Mod get one instance here as listeners and another below as executors. The
		// instances share nothing but this plugin, so all their state has to sit in these lists.
		pm.registerEvents(new Freeze(this), this);
		pm.registerEvents(new Mod(this), this);
		pm.registerEvents(new FreezeAlias(this), this);
		pm.registerEvents(new Teleportation(this), this);
		pm.registerEvents(new Verif(this), this);
		pm.registerEvents(new RandomTeleport(this), this);
		pm.registerEvents(new VanishAlias(this), this);
		pm.registerEvents(new OnlineStaff(this), this);
		pm.registerEvents(new Kill(this), this);
		pm.registerEvents(new Ban(this), this);
		pm.registerEvents(new KnockBack(this), this);
		
		this.getCommand("freeze").setExecutor(new Freeze(this));
		this.getCommand("report").setExecutor(new Report(this));
		this.getCommand("mod").setExecutor(new Mod(this));
	
		// The mod list is empty right after enable, so a staff member still holding the mod
		// compass would keep the kit with no mod state behind it. Matching on that compass, they
		// get an empty inventory and survival mode, and are put on the surface.
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
			if(p.hasPermission(perm) && p.getInventory().contains(new Compass().getCompass())){
				p.getInventory().clear();
				p.setGameMode(GameMode.SURVIVAL);
				
				double x = p.getLocation().getX();
				double y = p.getWorld().getHighestBlockYAt(p.getLocation());
				double z = p.getLocation().getZ();

				// y is the highest block at the player's x and z. This new Location has yaw and
				// pitch of zero, so the player's facing is reset too.
				Location ground = new Location(p.getWorld(), x, y, z);
				p.teleport(ground);
			
			}
		}
	}
}
