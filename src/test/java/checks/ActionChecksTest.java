/*
 * Drives the hit, break, place and food checks with Max acting against an opped Op. Each result is
 * matched on StandInServer.flag and on the console's report of whether the action went through.
 * Each test starts its own server, so every check's count begins at x1.
 */
package checks;

import static callanex.StandInServer.flag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import callanex.StandInServer;

/** The checks that watch hits, breaks, placements and food, each run from the console. */
class ActionChecksTest {

	private static StandInServer start() throws Exception {
		StandInServer server = new StandInServer();
		// Op and Max both join at 0.5 64 0.5, so Max at z 3.5 stands three blocks from Op.
		server.run("join Op", "op Op", "join Max");
		return server;
	}

	@Test
	void criticalsCancelsAHitAfterHopsThatNeverLanded() throws Exception {
		StandInServer server = start();
		// Max hops up a sixteenth and back without ever reporting ground. He then stands on
		// whole-number y over GRASS with a fall distance left, so Criticals cancels the hit.
		String out = server.run("tp Max 0.5 64 3.5", "@Max move 0.5 64.0625 3.5 air", "@Max move 0.5 64 3.5 air", "@Max hit Op");
		assertTrue(out.endsWith(flag("Max", "Criticals", 1) + "\n[Max] hit cancelled\n"));
		// After a move reported as on ground, the same hit goes through unflagged.
		assertEquals("[Op] hit by Max\n", server.run("@Max move 0.5 64.5 3.5 air", "@Max move 0.5 64 3.5 ground", "@Max hit Op"));
	}

	@Test
	void reachFlagsAHitFromAfarWithoutCancelling() throws Exception {
		StandInServer server = start();
		// From z 4.5, four blocks away, the hit is flagged yet still lands; from three blocks it
		// is not flagged.
		assertTrue(server.run("tp Max 0.5 64 4.5", "@Max hit Op").endsWith(flag("Max", "Reach", 1) + "\n[Op] hit by Max\n"));
		server.run("tp Max 0.5 64 3.5");
		assertEquals("[Op] hit by Max\n", server.run("@Max hit Op"));
	}

	@Test
	void bedFuckerCancelsBreakingABedOutOfSight() throws Exception {
		StandInServer server = start();
		String out = server.run("block 0 64 2 BED_BLOCK", "@Max break 0 64 2");
		assertEquals(flag("Max", "BedFucker", 1) + "\n[Max] break cancelled\n", out);
		// Yaw 0 and pitch 30 tilt Max's view toward the bed, and the same break then succeeds.
		out = server.run("tp Max 0.5 64 0.5 0 30", "@Max break 0 64 2");
		assertTrue(out.endsWith("[Max] breaks BED_BLOCK at 0 64 2\n") && !out.contains("BedFucker"));
	}

	@Test
	void speedMineFlagsABreakWithin380Ms() throws Exception {
		StandInServer server = start();
		String out = server.run("block 0 64 3 SAND", "block 0 64 4 SAND", "block 0 64 5 SAND", "block 0 64 6 SAND", "@Max break 0 64 3",
				"@Max break 0 64 4");
		assertTrue(out.endsWith(flag("Max", "SpeedMine", 1) + "\n[Max] breaks SAND at 0 64 4\n"));
		// Waiting 400 ms, past 380, lets Max break again unflagged; Op's break right after is not
		// timed against Max's.
		Thread.sleep(400);
		assertEquals("[Max] breaks SAND at 0 64 5\n[Op] breaks SAND at 0 64 6\n", server.run("@Max break 0 64 5", "@Op break 0 64 6"));
	}

	@Test
	void scaffoldCancelsPlacingOnAFaceNotLookedAt() throws Exception {
		StandInServer server = start();
		// Pitch 90 looks straight down, so placing on the block's north face is cancelled while
		// the top face is allowed.
		String out = server.run("@Max hold SAND", "tp Max 0.5 64 0.5 0 90", "@Max place 0 63 0 NORTH");
		assertTrue(out.endsWith(flag("Max", "Scaffold", 1) + "\n[Max] place cancelled\n"));
		assertEquals("[Max] places SAND at 0 64 0\n", server.run("@Max place 0 63 0 UP"));
	}

	@Test
	void noSlowdownFlagsFoodGainsWhileSprintingAndChangesWhileBlocking() throws Exception {
		StandInServer server = start();
		// Food dropping to 15 while sprinting passes. The gain to 16 is flagged and Max is
		// teleported to where he stands.
		assertEquals("", server.run("@Max sprint on", "@Max food 15"));
		assertEquals(flag("Max", "NoSlowdown", 1) + "\n[Max] teleported to 0.5 64 0.5\n", server.run("@Max food 16"));
		assertEquals(flag("Max", "NoSlowdown", 2) + "\n[Max] teleported to 0.5 64 0.5\n", server.run("@Max blocking on", "@Max food 14"));
	}

	@Test
	void killAuraFlagsHitsThroughWallsAndFromVines() throws Exception {
		StandInServer server = start();
		server.run("tp Op 0.5 64 3.5");
		assertEquals("[Op] hit by Max\n", server.run("@Max hit Op"));
		// GRASS at 0 65 2 lies between the two players; the hit is flagged but not cancelled.
		assertEquals(flag("Max", "KillAura", 1) + "\n[Op] hit by Max\n", server.run("block 0 65 2 GRASS", "@Max hit Op"));
		// A vine beside Max's feet block flags the hit as well.
		assertEquals(flag("Max", "KillAura", 2) + "\n[Op] hit by Max\n", server.run("block 0 65 2 AIR", "block 1 64 0 VINE", "@Max hit Op"));
	}
}
