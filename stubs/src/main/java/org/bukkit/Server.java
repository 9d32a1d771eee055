/*
 * Part of the stand-in for the Minecraft 1.8 server: the server itself. It loads plug-ins, holds the
 * online players and the world, and runs the commands that plug-ins name in their plugin.yml.
 * Everything it shows goes to one output, the console.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PrintStream out;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, Command> commands = new HashMap<String, Command>();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(line);
	}

	public World getWorld() {
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public CraftPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** A player joins at 0.5 64 0.5, looking along z, with the ping given in ms. */
	public CraftPlayer join(String name, int ping) {
		CraftPlayer player = new CraftPlayer(name, ping, new Location(world, 0.5, 64, 0.5, 0, 0));
		players.put(name.toLowerCase(), player);
		print(name + " joined");
		return player;
	}

	/** Loads every jar in the folder, each with its own class loader. */
	public void loadPlugins(File folder) throws Exception {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
	}

	/**
	 * Reads the plugin.yml that the class loader holds, creates its main class, hands it its
	 * description and data folder plugins/<name>, registers its commands and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File("plugins", description.getName()), loader);
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Map<String, Object> info = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
			Command command = new Command(entry.getKey(), (String) info.get("usage"), plugin);
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = info.get("aliases");
			for (Object alias : aliases instanceof List ? (List<Object>) aliases
					: aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
				commands.put(String.valueOf(alias).toLowerCase(), command);
			}
		}
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Runs a command line, without its slash, for the sender. When the plug-in's onCommand returns
	 * false, the command's usage is sent, <command> replaced by the label typed.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (!command.getPlugin().onCommand(sender, command, words[0], args) && command.getUsage() != null) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
		return true;
	}
}
