/*
 * Measures a move: how far the player stepped, and whether he turned his view.
 */
package utils;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class UtilMath {

	/**
	 * The length of the step from one position to the other.
	 */
	public static double playerMoveVec(Vector from, Vector to) {
		return from.distance(to);
	}

	/**
	 * True when the view changed between the two, that is, their yaw or their pitch differ.
	 */
	public static boolean looked(Location from, Location to) {
		return from.getYaw() != to.getYaw() || from.getPitch() != to.getPitch();
	}
}
