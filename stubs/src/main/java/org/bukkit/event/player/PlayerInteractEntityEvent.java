// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {

	private final Entity clicked;

	public PlayerInteractEntityEvent(Player who, Entity clicked) {
		super(who);
		this.clicked = clicked;
	}

	public Entity getRightClicked() { return clicked; }
}
