// Stand-in (not Bukkit) of a Bukkit server: it loads plug-ins from plugin.yml, runs their commands, event
// handlers and repeating tasks, and prints what a server would show its players and console.
package standin;

import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	/** One flat world: the highest block of every column is at this height. */
	public static final int GROUND = 64;
	public final World world = location -> GROUND;
	/** Online players by lower-case name, in the order they joined. */
	public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final PrintStream out;
	private final Map<JavaPlugin, Map<String, Object>> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final Map<Runnable, Plugin> tasks = new LinkedHashMap<>();
	private final Map<Integer, Runnable> taskIds = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler() {
		public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
			tasks.put(task, plugin);
			taskIds.put(++lastTask, task);
			return lastTask;
		}

		public void cancelTask(int taskId) { tasks.remove(taskIds.remove(taskId)); }
	};
	private int lastTask;
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) { print("[CONSOLE] " + message); }

		public String getName() { return "CONSOLE"; }

		public boolean hasPermission(String name) { return true; }
	};

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventPriority priority;

		Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}

	public StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) { out.println(line); }

	/** Enables every plug-in whose plugin.yml is on the classpath. */
	public void loadPlugins() throws Exception {
		Enumeration<URL> descriptions = getClass().getClassLoader().getResources("plugin.yml");
		while (descriptions.hasMoreElements())
			try (InputStream in = descriptions.nextElement().openStream()) {
				enable(new Yaml().load(in));
			}
	}

	@SuppressWarnings("unchecked")
	private void enable(Map<String, Object> description) throws Exception {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, getClass().getClassLoader())
				.getDeclaredConstructor().newInstance();
		plugins.put(plugin, description);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null)
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				PluginCommand command = new PluginCommand(entry.getKey(), plugin);
				if (entry.getValue() != null && entry.getValue().get("usage") != null)
					command.setUsage(entry.getValue().get("usage").toString());
				commands.put(entry.getKey().toLowerCase(), command);
			}
		plugin.onEnable();
	}

	/** Disables each plug-in, dropping its listeners, commands and tasks, and enables a new instance of it. */
	public void reload() throws Exception {
		for (JavaPlugin plugin : new ArrayList<>(plugins.keySet())) {
			plugin.onDisable();
			handlers.removeIf(handler -> handler.plugin == plugin);
			commands.values().removeIf(command -> command.getPlugin() == plugin);
			tasks.values().removeIf(owner -> owner == plugin);
			enable(plugins.remove(plugin));
		}
	}

	/** Runs every kept repeating task once. */
	public void tick() {
		for (Runnable task : new ArrayList<>(tasks.keySet()))
			task.run();
	}

	/**
	 * Calls the handlers of this event's class and of its superclasses, lowest priority first and in
	 * registration order within a priority. A handler that throws is printed and the others still run.
	 */
	public <T extends Event> T fire(T event) {
		List<Handler> called = new ArrayList<>();
		for (Handler handler : handlers)
			if (handler.method.getParameterTypes()[0].isAssignableFrom(event.getClass()))
				called.add(handler);
		called.sort(Comparator.comparing(handler -> handler.priority));
		for (Handler handler : called)
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace(out);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		return event;
	}

	private void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1)
				handlers.add(new Handler(plugin, listener, method, annotation.priority()));
		}
	}

	public PluginManager getPluginManager() { return this::registerEvents; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	/** Runs a plug-in's command, or prints a line meant for a plug-in that is not here. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			print(sender.getName() + " sends to another plug-in: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableCollection(players.values()); }

	/** As on Bukkit, a null name is refused. */
	public Player getPlayer(String name) {
		if (name == null)
			throw new IllegalArgumentException("Name cannot be null");
		return players.get(name.toLowerCase());
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(title, size);
	}

	public ConsoleCommandSender getConsoleSender() { return console; }
}
