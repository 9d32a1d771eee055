package callanex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

import standin.Console;

/**
 * Starts the stand-in server in the test's working directory with the plug-in loaded from the
 * test class path, runs console lines as the server's console does, and gives what it printed.
 */
public class StandInServer {

	public static final File CONFIG = new File("plugins/CallaNex/config.yml");

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final Console console;
	public final JavaPlugin plugin;

	/** Starts from the jar's config.yml. */
	public StandInServer() throws Exception {
		this(false);
	}

	public StandInServer(boolean keepConfig) throws Exception {
		if (!keepConfig) {
			CONFIG.delete();
		}
		PrintStream out = new PrintStream(printed, true, "UTF-8");
		PrintStream systemOut = System.out;
		System.setOut(out);
		try {
			console = new Console(out);
			plugin = console.getServer().loadPlugin(StandInServer.class.getClassLoader());
		} finally {
			System.setOut(systemOut);
		}
	}

	/** Runs the lines and gives what the server printed for them. */
	public String run(String... lines) throws UnsupportedEncodingException {
		int start = printed.size();
		for (String line : lines) {
			console.line(line);
		}
		return new String(printed.toByteArray(), start, printed.size() - start, "UTF-8");
	}

	public String printed() throws UnsupportedEncodingException {
		return printed.toString("UTF-8");
	}

	public static void config(String yaml) throws IOException {
		Files.write(CONFIG.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	/** The line that an op named Op is sent when player fails a check for the n-th time. */
	public static String flag(String player, String check, int n) {
		return "[Op] §b「§6§lNevive§b」 " + player + " failed §6" + check + "§7 [x" + n + "]";
	}
}
