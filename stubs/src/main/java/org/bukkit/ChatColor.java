// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), GOLD('6'), GRAY('7'), RED('c'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "§" + code; }
}
