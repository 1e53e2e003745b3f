// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	public Plugin getPlugin() { return owner; }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	/** Runs the executor; when it returns false the sender is shown the usage. */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args))
			sender.sendMessage(getUsage().replace("<command>", label));
		return true;
	}
}
