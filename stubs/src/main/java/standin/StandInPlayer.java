// Stand-in (not Bukkit): an online player of the stand-in server. Op holds every permission.
package standin;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps the player's state in public fields that the console sets directly. Unlike Bukkit,
 * hasPermission answers with the op flag for every permission name, and teleport always succeeds
 * at once.
 */
public class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final boolean op;
	public Location location;
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public final StandInInventory inventory = new StandInInventory(null, 36);
	public StandInInventory open;
	/** The players that this one cannot see. */
	public final Set<Player> hidden = new LinkedHashSet<>();
	public Player killer;

	public StandInPlayer(StandInServer server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.location = new Location(server.world, 0, StandInServer.GROUND, 0);
	}

	public String getName() { return name; }

	public String getDisplayName() { return name; }

	public void sendMessage(String message) { server.print("[" + name + "] " + message); }

	public boolean hasPermission(String permission) { return op; }

	public Location getLocation() { return location; }

	public World getWorld() { return server.world; }

	public boolean teleport(Location destination) {
		location = destination;
		server.print(name + " teleported to " + destination);
		return true;
	}

	public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

	public Player getKiller() { return killer; }

	public StandInInventory getInventory() { return inventory; }

	public ItemStack getItemInHand() { return inventory.get(inventory.held); }

	public void setGameMode(GameMode mode) { gameMode = mode; }

	public InventoryView openInventory(Inventory inventory) {
		open = (StandInInventory) inventory;
		server.print(name + " opens " + inventory);
		// An empty view, unlike Bukkit's, which gives the open inventories.
		return new InventoryView() {
		};
	}

	public void closeInventory() { open = null; }

	public void hidePlayer(Player player) {
		if (hidden.add(player))
			server.print(name + " can no longer see " + player.getName());
	}

	public void showPlayer(Player player) {
		if (hidden.remove(player))
			server.print(name + " can see " + player.getName() + " again");
	}

	public boolean performCommand(String command) { return server.dispatchCommand(this, command); }
}
