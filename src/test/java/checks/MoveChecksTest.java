/*
 * Drives the move checks with console lines "move x y z", followed by either yaw and pitch or a
 * claimed "ground" or "air". It then reads what the server printed: a flag line, then where the
 * mover ends up when the move is undone. Each test starts its own server. A check's count is one
 * field shared by all players, so a second player's flag can read x2.
 */
package checks;

import static callanex.StandInServer.flag;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import callanex.StandInServer;

/** The checks that watch moves, each run from the console; every test has its own mover. */
class MoveChecksTest {

	private static StandInServer start() throws Exception {
		StandInServer server = new StandInServer();
		server.run("join Op", "op Op");
		return server;
	}

	@Test
	void flyFlagsGroundClaimedStepsInTheAir() throws Exception {
		StandInServer server = start();
		String out = server.run("join Ann", "tp Ann 0.5 70 0.5", "@Ann move 0.5 70 0.8 ground", "@Ann move 0.5 70 0.8 ground",
				"@Ann move 0.5 70 0.8 ground");
		// The third Fly flag, x3, is followed by a set back to 0.5 70 0.5.
		assertTrue(out.contains(flag("Ann", "Fly", 3) + "\n[Ann] is at 0.5 70 0.5\n"));
		server = start();
		// The same steps claimed as air raise no Fly flag.
		out = server.run("join Ann", "tp Ann 0.5 70 0.5", "@Ann move 0.5 70 0.8 air", "@Ann move 0.5 70 0.8 air",
				"@Ann move 0.5 70 0.8 air");
		assertFalse(out.contains("failed §6Fly"));
	}

	@Test
	void flyFlagsLongAirStepsOfPlayersWhoMayNotFlyThatMissThePrediction() throws Exception {
		StandInServer server = start();
		// After the teleport, a ground step and then a one-block air step pass unflagged.
		String out = server.run("join Ben", "@Ben move 0.5 64 0.6", "tp Ben 0.5 80 0.5", "@Ben move 0.5 80 0.6 ground",
				"@Ben move 0.5 80 1.6 air");
		assertFalse(out.contains("failed §6Fly"));
		// The same pair again is flagged and set back to z 1.7.
		out = server.run("@Ben move 0.5 80 1.7 ground", "@Ben move 0.5 80 2.7 air");
		assertTrue(out.endsWith(flag("Ben", "Fly", 1) + "\n[Ben] is at 0.5 80 1.7\n"));
		// Rising 0.15 on ground, then 0.0686 over a 0.9 air step, stays unflagged.
		assertFalse(server.run("@Ben move 0.5 80.15 1.8 ground", "@Ben move 0.5 80.2186 2.7 air").contains("failed §6Fly"));
		// Once Ben is allowed to fly, the same long air step is not flagged.
		assertFalse(server.run("@Ben fly on", "@Ben move 0.5 80.2186 3.7 air").contains("failed §6Fly"));
	}

	@Test
	void flyLetsAPlayerHitWhileHoldingKnockbackOffUntilHeLands() throws Exception {
		StandInServer server = start();
		// Op hits Bo while Bo holds a FEATHER with KNOCKBACK, and Bo's next long air step is let
		// through.
		server.run("join Bo", "tp Bo 0.5 80 3.5", "@Bo hold FEATHER KNOCKBACK", "@Op hit Bo", "@Bo move 0.5 80 3.6 ground");
		assertFalse(server.run("@Bo move 0.5 80 4.6 air").contains("failed §6Fly"));
		// After the drop to y 64, the same kind of step is flagged again.
		String out = server.run("@Bo move 0.5 64 4.6 air", "tp Bo 0.5 80 4.6", "@Bo move 0.5 80 4.7 ground",
				"@Bo move 0.5 80 4.8 ground", "@Bo move 0.5 80 5.8 air");
		assertTrue(out.endsWith(flag("Bo", "Fly", 1) + "\n[Bo] is at 0.5 80 4.8\n"));
	}

	@Test
	void retardFlagsAViewChangeFromAPitchPastStraightDown() throws Exception {
		StandInServer server = start();
		// Turning the yaw at pitch 90 is allowed. Once the pitch is 100, a yaw turn flags with no
		// set back printed.
		assertFalse(server.run("join Cid", "@Cid move 0.5 64 0.5 0 90", "@Cid move 0.5 64 0.5 10 90").contains("Retard"));
		assertTrue(server.run("@Cid move 0.5 64 0.5 10 100", "@Cid move 0.5 64 0.5 20 100").endsWith(flag("Cid", "Retard", 1) + "\n"));
	}

	@Test
	void spiderFlagsAnEvenClimbBesideAWallOnly() throws Exception {
		StandInServer server = start();
		// GRASS at x 1, y 64 and 65 walls the side of Dan's feet block 0 64 0. The first 0.25 rise
		// only records itself; the second equals it and is undone.
		String out = server.run("join Dan", "block 1 64 0 GRASS", "block 1 65 0 GRASS", "@Dan move 0.5 64.25 0.5 air",
				"@Dan move 0.5 64.5 0.5 air");
		assertTrue(out.endsWith(flag("Dan", "Spider", 1) + "\n[Dan] is at 0.5 64.25 0.5\n"));
		// Rises of 0.4, 0.3 and 0.2 shrink like a jump. With a LADDER in the feet block, the even
		// 0.25 climb passes.
		out = server.run("tp Dan 0.5 64 0.5", "@Dan move 0.5 64.4 0.5 air", "@Dan move 0.5 64.7 0.5 air", "@Dan move 0.5 64.9 0.5 air",
				"tp Dan 0.5 64 0.5", "block 0 64 0 LADDER", "@Dan move 0.5 64.25 0.5 air", "@Dan move 0.5 64.5 0.5 air");
		assertFalse(out.contains("Spider"));
	}

	@Test
	void invalidMoveFlagsSprintsWhileHungryOrBlind() throws Exception {
		StandInServer server = start();
		// Food 5 alone raises nothing. Sprinting afterward is flagged and Eve is sent back to z
		// 0.6.
		assertFalse(server.run("join Eve", "join Fay", "@Eve food 5", "@Eve move 0.5 64 0.6").contains("InvalidMove"));
		String out = server.run("@Eve sprint on", "@Eve move 0.5 64 0.7");
		assertTrue(out.startsWith(flag("Eve", "InvalidMove", 1) + "\n[Eve] teleported to 0.5 64 0.6\n"));
		out = server.run("@Fay effect BLINDNESS", "@Fay sprint on", "@Fay move 0.5 64 0.6");
		// Blindness flags Fay's sprint, and the shared count reads x2.
		assertTrue(out.startsWith(flag("Fay", "InvalidMove", 2) + "\n[Fay] teleported to 0.5 64 0.5\n"));
		// With Check false and Silent true, the move is only flagged, read from the edited file
		// without a reload.
		StandInServer.config("InvalidMove:\n  Check: false\n  Silent: true\n");
		assertTrue(server.run("@Eve move 0.5 64 0.7").equals(flag("Eve", "InvalidMove", 3) + "\n"));
	}

	@Test
	void noFallFlagsALongDropClaimedOnGround() throws Exception {
		StandInServer server = start();
		// A one-block drop claimed as ground is flagged and undone; the same drop in air is not.
		String out = server.run("join Gus", "tp Gus 0.5 65 0.5", "@Gus move 0.5 64 0.5 ground");
		assertTrue(out.endsWith(flag("Gus", "NoFall", 1) + "\n[Gus] is at 0.5 65 0.5\n"));
		assertFalse(server.run("@Gus move 0.5 64 0.5 air").contains("NoFall"));
	}

	@Test
	void glideFlagsADropOfExactlyAnEighth() throws Exception {
		StandInServer server = start();
		// A drop of exactly 0.125 is flagged. In silent mode the same drop only prints the flag
		// line.
		String out = server.run("join Hal", "tp Hal 0.5 64.125 0.5", "@Hal move 0.5 64 0.5");
		assertTrue(out.endsWith(flag("Hal", "Glide", 1) + "\n[Hal] is at 0.5 64.125 0.5\n"));
		StandInServer.config("Glide:\n  Check: true\n  Silent: true\n");
		assertTrue(server.run("tp Hal 0.5 64.125 0.5", "@Hal move 0.5 64 0.5").endsWith(flag("Hal", "Glide", 2) + "\n"));
	}

	@Test
	void stepFlagsARiseOfOneAndAHalfBlocks() throws Exception {
		StandInServer server = start();
		// Going from 64 to 65.5 on ground, a 1.5 rise, is flagged and undone.
		String out = server.run("join Ian", "@Ian move 0.5 64 0.6", "@Ian move 0.5 65.5 0.6 ground");
		assertTrue(out.endsWith(flag("Ian", "Step", 1) + "\n[Ian] is at 0.5 64 0.6\n"));
	}

	@Test
	void stepObeysTheConfigAsEditedWithoutReload() throws Exception {
		StandInServer server = start();
		server.run("join Jon", "@Jon move 0.5 64 0.6");
		// Each edit of config.yml takes effect on the next move: silent only flags, and both off
		// prints nothing.
		StandInServer.config("Step:\n  Check: true\n  Silent: true\n");
		assertTrue(server.run("@Jon move 0.5 65.5 0.6 ground").equals(flag("Jon", "Step", 1) + "\n"));
		StandInServer.config("Step:\n  Check: false\n  Silent: false\n");
		assertTrue(server.run("@Jon move 0.5 67 0.6 ground").isEmpty());
	}

	@Test
	void speedFlagsListedRisesAndAirborneSpeedUps() throws Exception {
		StandInServer server = start();
		server.run("join Kim");
		// A rise of 0.42 from the join spot is flagged and sent back there.
		String out = server.run("@Kim move 0.5 64.42 0.5");
		assertTrue(out.startsWith(flag("Kim", "Speed", 1) + "\n[Kim] teleported to 0.5 64 0.5\n"));
		// An air step growing from 0.1 to 0.2 is flagged and undone to z 0.6.
		out = server.run("@Kim move 0.5 64 0.6 air", "@Kim move 0.5 64 0.8 air");
		assertTrue(out.equals(flag("Kim", "Speed", 2) + "\n[Kim] is at 0.5 64 0.6\n"));
	}

	@Test
	void speedComparesEachPlayerWithHisOwnLastMoveAndLetsAHitPlayerOffUntilHeLands() throws Exception {
		StandInServer server = start();
		// Rob's 0.01 step between Qua's two 0.3 steps does not make Qua's next step a speed-up,
		// since each player is compared with their own last move.
		server.run("join Qua", "join Rob", "@Qua move 0.5 64 0.8 ground", "@Qua move 0.5 64 1.1 air");
		assertFalse(server.run("@Rob move 0.5 64 0.51 air", "@Qua move 0.5 64 1.4 air").contains("Speed"));
		server.run("tp Rob 0.5 64 3.5", "@Op hit Rob");
		// After Op's hit, Rob's air steps growing from 0.1 to 0.4 pass. After a ground move, the
		// same growth is flagged and set back to z 4.2.
		assertFalse(server.run("@Rob move 0.5 64.5 3.6 air", "@Rob move 0.5 64.5 4 air").contains("Speed"));
		String out = server.run("@Rob move 0.5 64 4.1 ground", "@Rob move 0.5 64 4.2 air", "@Rob move 0.5 64 4.6 air");
		assertTrue(out.equals(flag("Rob", "Speed", 1) + "\n[Rob] is at 0.5 64 4.2\n"));
	}

	@Test
	void timerFlagsFiftyMovesInUnder1950Ms() throws Exception {
		StandInServer server = start();
		server.run("join Lea");
		// Forty-nine steps of a thousandth reach z 0.549 unflagged. The fiftieth, to 0.55, is
		// flagged and set back there.
		for (int i = 1; i < 50; i++) {
			assertTrue(server.run("@Lea move 0.5 64 " + (500 + i) / 1000.0).isEmpty());
		}
		assertTrue(server.run("@Lea move 0.5 64 0.55").equals(flag("Lea", "Timer", 1) + "\n[Lea] is at 0.5 64 0.549\n"));
	}
}
