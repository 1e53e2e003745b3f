// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() { return server; }

	/**
	 * Replaces any earlier server here, unlike Bukkit, which throws when one is already set.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static Player getPlayer(String name) { return server.getPlayer(name); }

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}

	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
}
