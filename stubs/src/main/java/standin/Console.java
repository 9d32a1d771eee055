/*
 * Part of the stand-in for the Minecraft 1.8 server: its console. Each line of standard input is a
 * server line (join, op, tp, block), a player's action (@NAME ...) or else a command typed at the
 * console; "stop" or the end of input stops the server. At start, every jar in ./plugins is loaded.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;

public class Console {

	private final Server server;
	private final CommandSender sender = new CommandSender() {

		public void sendMessage(String message) {
			server.print(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Console(PrintStream out) {
		server = new Server(out);
	}

	public Server getServer() {
		return server;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		// As a server's logger does, each print of a plug-in is a line of its own.
		System.setOut(new PrintStream(System.out, true, "UTF-8") {

			public void print(String s) {
				super.print(s);
				super.println();
			}

			public void println(String s) {
				print(s);
			}
		});
		Console console = new Console(out);
		console.server.loadPlugins(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.line(line);
		}
	}

	/** Runs one console line; a line it cannot read is answered with what is wrong. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].isEmpty()) {
				return;
			}
			if (words[0].startsWith("@")) {
				player(words[0].substring(1)).act(Arrays.copyOfRange(words, 1, words.length));
				return;
			}
			switch (words[0]) {
			case "join":
				server.join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "tp":
				CraftPlayer player = player(words[1]);
				player.teleport(player.locationOf(Arrays.copyOfRange(words, 2, words.length)));
				break;
			case "block":
				server.getWorld().setTypeAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
						Material.valueOf(words[4].toUpperCase()));
				break;
			default:
				server.dispatchCommand(sender, line.trim());
			}
		} catch (RuntimeException e) {
			server.print("Cannot read \"" + line.trim() + "\": " + (e instanceof ArrayIndexOutOfBoundsException ? "too few words" : e.getMessage()));
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("unknown player " + name);
		}
		return player;
	}
}
