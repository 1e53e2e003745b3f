// Stand-in (not Bukkit): the console of the stand-in server. It enables the plug-ins found on the classpath,
// then reads typed lines (README lists them) that make players join, act and quit.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class Console {

	public final StandInServer server;

	public Console(PrintStream out) throws Exception {
		server = new StandInServer(out);
		server.loadPlugins();
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
			console.line(line);
	}

	/** Runs one typed line. A line that cannot be run prints a short error, and the console goes on. */
	public void line(String line) throws Exception {
		String[] words = line.trim().split(" +");
		try {
			run(words, line.trim());
		} catch (RuntimeException e) {
			server.print("Error: " + e + " in: " + line);
		}
	}

	private void run(String[] words, String line) throws Exception {
		switch (words[0]) {
		case "":
			return;
		case "join":
			if (server.getPlayer(words[1]) != null)
				throw new IllegalArgumentException(words[1] + " is online already");
			server.players.put(words[1].toLowerCase(), new StandInPlayer(server, words[1], words.length > 2 && words[2].equals("op")));
			server.print(words[1] + " joined");
			return;
		case "quit":
			StandInPlayer leaving = player(words[1]);
			server.fire(new PlayerQuitEvent(leaving));
			server.players.remove(words[1].toLowerCase());
			server.print(leaving.getName() + " left");
			return;
		case "console":
			server.dispatchCommand(server.getConsoleSender(), line.substring("console".length()).trim());
			return;
		case "tick":
			server.tick();
			return;
		case "reload":
			server.reload();
			return;
		default:
			act(player(words[0]), words, line.substring(words[0].length()).trim());
		}
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = (StandInPlayer) server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException("no player " + name + " online");
		return player;
	}

	private void act(StandInPlayer p, String[] words, String action) {
		if (action.startsWith("/")) {
			if (!server.fire(new PlayerCommandPreprocessEvent(p, action)).isCancelled())
				server.dispatchCommand(p, action.substring(1));
			return;
		}
		switch (words[1]) {
		case "hold":
			int slot = Integer.parseInt(words[2]);
			if (slot < 0 || slot > 8)
				throw new IllegalArgumentException("the hotbar slots are 0 to 8");
			p.inventory.held = slot;
			return;
		case "use":
			if (words.length > 2)
				server.fire(new PlayerInteractEntityEvent(p, player(words[2])));
			else
				server.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
			return;
		case "hit":
			hit(p, player(words[2]));
			return;
		case "move":
			Location to = new Location(server.world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]));
			PlayerMoveEvent move = server.fire(new PlayerMoveEvent(p, p.location, to));
			p.location = result(p, action, move) ? move.getFrom() : move.getTo();
			server.print(p.getName() + " is at " + p.location);
			return;
		case "break":
			result(p, action, server.fire(new BlockBreakEvent(p)));
			return;
		case "place":
			result(p, action, server.fire(new BlockPlaceEvent(p)));
			return;
		case "drop":
			if (!result(p, action, server.fire(new PlayerDropItemEvent(p))))
				p.inventory.setItem(p.inventory.held, null);
			return;
		case "pickup":
			result(p, action, server.fire(new PlayerPickupItemEvent(p)));
			return;
		case "click":
			StandInInventory clicked = p.open != null ? p.open : p.inventory;
			// Outside the window, there is no current item.
			ItemStack current = words[2].equals("outside") ? null : clicked.get(Integer.parseInt(words[2]));
			result(p, action, server.fire(new InventoryClickEvent(p, current)));
			return;
		case "close":
			p.closeInventory();
			return;
		case "info":
			info(p);
			return;
		default:
			throw new IllegalArgumentException("unknown line");
		}
	}

	/** Prints whether the event went through and tells if it was cancelled. */
	private boolean result(StandInPlayer p, String action, Cancellable event) {
		server.print(p.getName() + " " + action + ": " + (event.isCancelled() ? "cancelled" : "went through"));
		return event.isCancelled();
	}

	private void hit(StandInPlayer attacker, StandInPlayer victim) {
		// Each hit deals a fixed damage of 1 against 20 health, so twenty uncancelled hits kill a
		// player.
		EntityDamageByEntityEvent hit = server.fire(new EntityDamageByEntityEvent(attacker, victim, 1));
		if (result(attacker, "hit " + victim.getName(), hit))
			return;
		victim.health -= hit.getDamage();
		server.print(victim.getName() + " has " + Math.max(victim.health, 0) + " health");
		if (victim.health > 0)
			return;
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack item : victim.inventory.items)
			if (item != null)
				drops.add(item);
		victim.killer = attacker;
		PlayerDeathEvent death = server.fire(new PlayerDeathEvent(victim, drops,
				victim.getName() + " was slain by " + attacker.getName()));
		if (death.getDeathMessage() != null)
			server.print(death.getDeathMessage());
		if (!death.getDrops().isEmpty())
			server.print(victim.getName() + " dropped " + death.getDrops());
		// Unlike Minecraft, there is no respawn screen and no move to a spawn point: the inventory
		// is emptied and health goes back to 20 where the player stands.
		victim.inventory.clear();
		victim.health = 20;
		server.print(victim.getName() + " came back with 20 health");
	}

	private void info(StandInPlayer p) {
		List<String> notSeenBy = new ArrayList<>();
		for (StandInPlayer other : server.players.values())
			if (other.hidden.contains(p))
				notSeenBy.add(other.getName());
		server.print(p.getName() + ": " + p.gameMode + " at " + p.location + ", health " + p.health + ", held slot "
				+ p.inventory.held);
		server.print("  inventory " + p.inventory);
		server.print("  open inventory " + (p.open == null ? "none" : p.open));
		server.print("  cannot see " + p.getName() + ": " + notSeenBy);
	}
}
