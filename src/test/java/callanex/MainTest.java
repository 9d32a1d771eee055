/*
 * Starts a fresh StandInServer for each test and drives the plug-in through console lines. It
 * checks startup, the nac command and its alias, and the menu clicks against the exact text
 * printed for each line.
 */
package callanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class MainTest {

	/**
	 * The menu as printed when it opens: slot, material and item name for slots 0, 4 and 8.
	 */
	private static final String MENU = "[Op] opens \"§b「§6§lNevive§b」 §6- §bMenu\": 0 REDSTONE_TORCH_ON \"§c§lSettings\", "
			+ "4 FEATHER \"§c§lChecks\", 8 PAPER \"§c§lStatus:\"";

	@Test
	void startWritesTheConfigOnceAndEnables() throws Exception {
		StandInServer server = new StandInServer();
		assertTrue(server.printed().contains("[CallaNex] version: 1.0v"));
		// The no-argument constructor deletes config.yml first, so enabling must write out the
		// bundled resource byte for byte.
		assertEquals(new String(Files.readAllBytes(Paths.get(MainTest.class.getResource("/config.yml").toURI())), StandardCharsets.UTF_8),
				new String(Files.readAllBytes(StandInServer.CONFIG.toPath()), StandardCharsets.UTF_8));
		StandInServer.config("Step:\n  Check: false\n");
		// Passing true keeps the file just written, and enabling again must leave it untouched.
		new StandInServer(true);
		assertEquals("Step:\n  Check: false\n", new String(Files.readAllBytes(StandInServer.CONFIG.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void nacPrintsHelpOnlyToPlayersWithPermission() throws Exception {
		StandInServer server = new StandInServer();
		server.run("join Op", "op Op", "join Guest");
		// The usage line comes from Server.dispatchCommand when onCommand returns false, with
		// <command> replaced by the label typed, so the alias shows as "/callanex".
		assertEquals("[Op] \n[Op] §b/nac gui §6- §7open gui\n[Op] §b/nac ping <player> §6- §7checks ping\n[Op] \n"
				+ "[Op] §c/nac ping <player>\n[Op] /nac [gui | ping <player>]\n", server.run("@Op /nac"));
		assertTrue(server.run("@Op /callanex").endsWith("[Op] /callanex [gui | ping <player>]\n"));
		// The bare line is sent by the console, which is refused as not a player.
		assertEquals("Command only for player\n/nac [gui | ping <player>]\n", server.run("nac"));
		assertEquals("[Guest] No permission\n[Guest] /callanex [gui | ping <player>]\n", server.run("@Guest /callanex"));
	}

	@Test
	void guiOpensTheMenuWithASound() throws Exception {
		StandInServer server = new StandInServer();
		server.run("join Op", "op Op");
		assertTrue(server.run("@Op /nac gui").startsWith("[Op] hears NOTE_PLING\n" + MENU + "\n"));
	}

	@Test
	void pingReportsTheJoinPingOrOffline() throws Exception {
		StandInServer server = new StandInServer();
		server.run("join Op", "op Op", "join Alex 42");
		assertEquals("[Op] §6Ping: §a42ms\n", server.run("@Op /nac ping Alex"));
		assertTrue(server.run("@Op /nac ping Bob").startsWith("[Op] §cThis player is offline\n"));
	}

	@Test
	void menuClicksOpenSettingsAndReloadTheConfig() throws Exception {
		StandInServer server = new StandInServer();
		server.run("join Op", "op Op", "@Op /nac gui");
		// Slots 4 and 8 only cancel the click; slot 0 opens the settings window with the same
		// sound.
		assertEquals("[Op] click cancelled\n[Op] click cancelled\n", server.run("@Op click 4", "@Op click 8"));
		assertEquals("[Op] hears NOTE_PLING\n[Op] opens \"§b「§6§lNevive§b」 §6- §bSettings\": 1 PAPER \"§a§lReload Config\"\n"
				+ "[Op] click cancelled\n", server.run("@Op click 0"));
		assertTrue(server.plugin.getConfig().getBoolean("Step.Check"));
		// The file is edited after the first read; the click on slot 1 reloads it, after which
		// getConfig sees Check false.
		StandInServer.config("Step:\n  Check: false\n");
		assertEquals("[Op] closes the inventory\n[Op] §b「§6§lNevive§b」 §bConfig has reloaded\n[Op] click cancelled\n",
				server.run("@Op click 1"));
		assertFalse(server.plugin.getConfig().getBoolean("Step.Check"));
	}
}
