// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The command that this plug-in's plugin.yml declares under that name, else null. */
	public PluginCommand getCommand(String name) {
		PluginCommand command = Bukkit.getServer().getPluginCommand(name.toLowerCase());
		return command != null && command.getPlugin() == this ? command : null;
	}
}
