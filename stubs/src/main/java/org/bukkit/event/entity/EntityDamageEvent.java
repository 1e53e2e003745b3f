// Stand-in of the Bukkit 1.8.8 API (not Bukkit): the members ModSystem uses, same signatures.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {

	private final Entity entity;
	private double damage;
	private boolean cancel;

	/**
	 * Takes no damage cause here, unlike Bukkit's constructor, which requires one.
	 */
	public EntityDamageEvent(Entity damagee, double damage) {
		this.entity = damagee;
		this.damage = damage;
	}

	public Entity getEntity() { return entity; }

	public double getDamage() { return damage; }

	public void setDamage(double damage) { this.damage = damage; }

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
