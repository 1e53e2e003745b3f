/*
 * Lets a listed moderator with the plugin permission use the chest item on players: right-clicking
 * one runs the verif command on them, and hitting one without the permission deals no damage. Both
 * handlers read the plugin's shared mod list and perm value, and compare the held item with a
 * freshly built chest.
 */
package fr.elberio.modsystem.item.fonction;

import fr.elberio.modsystem.ModSystem;
import fr.elberio.modsystem.item.Chest;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Verif implements Listener {
    ModSystem plugin;

    public Verif(ModSystem instance) {
        this.plugin = instance;
    }

    @EventHandler
    public void playerclick(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        Entity v = e.getRightClicked();
        // The held stack must equal that new chest exactly, so a different amount or changed meta
        // blocks the command.
        if (p.getItemInHand().equals(new Chest().getChest()) && this.plugin.mod.contains(p.getName()) && e.getRightClicked() instanceof Player && p.hasPermission(this.plugin.perm)) {
            // The command runs as the moderator, so their own rights apply.
            p.performCommand("verif " + v.getName());
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        // Projectile hits have a non-player damager, so they pass unchanged.
        if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
            Player victim = (Player) e.getEntity();
            Player attacker = (Player) e.getDamager();
            // Damage is cancelled only when a listed moderator with the permission hits someone
            // without it while holding the chest item.
            if (this.plugin.mod.contains(attacker.getName()) && attacker.hasPermission(this.plugin.perm) && !victim.hasPermission(this.plugin.perm) && attacker.getItemInHand().equals(new Chest().getChest())) {
                e.setCancelled(true);
            }
        }
    }
}
