/*
 * Runs two independent tests on each move and can flag the same move twice, both raising one
 * warning counter shared by all players. onSpeed flags a vertical change that exactly equals one
 * of nine fixed values; onMove compares squared horizontal travel with the previous move's and
 * flags an airborne jump in it. onDamage feeds exemptPlayers, which onMove reads and clears. The
 * config file is reloaded from disk on each call.
 */
package checks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import callanex.Check;
import callanex.HackType;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Two move listeners and a damage listener. lastDist and lastOnGround are kept per player name, so
 * each player's move is compared with his own last one.
 */
public class Speed implements Listener {

	Integer warns = 1;
	/**
	 * Compared by exact double equality, so a change that differs in the last bit does not match.
	 */
	private double distA = 0.004999999999999893;
	private double distB = 0.4050000011920929;
	private double distC = 0.3852000000000002;
	private double distD = 0.41000000000000014;
	private double distE = 0.4199999868869684;
	private double distF = 0.001599998474120845;
	private double distG = 0.0015999984741199569;
	private double distH = 0.0799999999999983;
	private double distI = 0.4200000000000017;

	/**
	 * Holds Player objects, not names; filled by onDamage and emptied by onMove.
	 */
	ArrayList<Player> exemptPlayers = new ArrayList<Player>();

	@EventHandler
	public void onSpeed(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (p.isDead()) {
			return;
		}

		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());

		// A purely horizontal move never reaches the config read or the comparisons.
		if (yDiff == 0.0) {
			return;
		}

		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);

		if (!(yDiff == distA) && !(yDiff == distB) && !(yDiff == distC) && !(yDiff == distD) && !(yDiff == distE)
				&& !(yDiff == distF) && !(yDiff == distG) && !(yDiff == distH) && !(yDiff == distI)) {
			return;
		} else {
			// With Check true or missing the player is also sent back to the move's start; with
			// Check false and Silent true or missing he is only flagged.
			if (yaml.getBoolean("Speed.Check", true)) {
				Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Speed, "§7 [x" + warns + "]");
				p.teleport(e.getFrom());
				warns = warns + 1;
				return;
			} else if (yaml.getBoolean("Speed.Check", false)) {
				return;
			} else if (yaml.getBoolean("Speed.Silent", true)) {
				Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Speed, "§7 [x" + warns + "]");
				warns = warns + 1;
				return;
			} else if (yaml.getBoolean("Speed.Silent", true) && yaml.getBoolean("Speed.Check", true)) {
				Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Speed, "§7 [x" + warns + "]");
				warns = warns + 1;
				return;
			}
		}

	}

	private Map<String, Double> lastDist = new HashMap<String, Double>();

	private Map<String, Boolean> lastOnGround = new HashMap<String, Boolean>();

	@EventHandler
	public void onMove(PlayerMoveEvent e) {

		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);

		Player p = e.getPlayer();

		double distX = e.getTo().getX() - e.getFrom().getX();

		double distZ = e.getTo().getZ() - e.getFrom().getZ();

		// Squared distance with no root, so the threshold below works on squares.
		double dist = distX * distX + distZ * distZ;

		double lastDist = this.lastDist.getOrDefault(p.getName(), 0.0);

		// Both maps are updated before any early return, so even skipped moves become the next
		// move's baseline.
		this.lastDist.put(p.getName(), dist);

		boolean onGround = e.getPlayer().isOnGround();

		boolean lastOnGround = this.lastOnGround.getOrDefault(p.getName(), false);

		this.lastOnGround.put(p.getName(), onGround);

		float friction = 0.91f;

		// Example: last 0.1 and now 0.105 give expected 0.091, excess 0.014 and scaled 1.932,
		// which is at least 1.9 and flags.
		double expectedDist = lastDist * friction;

		double excess = dist - expectedDist;
		double scaledExcess = excess * 138;
		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		if (p.getAllowFlight()) {
			return;
		}

		// A solid block one or two above the eyes ends the test.
		if (e.getPlayer().getEyeLocation().clone().add(0, 2, 0).getBlock().getType().isSolid()) {
			return;
		}
		if (e.getPlayer().getEyeLocation().clone().add(0, 1, 0).getBlock().getType().isSolid()) {
			return;
		}
		if (e.getPlayer().getEyeLocation().clone().add(0, 1, 0).getBlock().getType().isSolid()) {
			return;
		}
		if (e.getPlayer().getEyeLocation().clone().add(0, 2, 0).getBlock().getType().isSolid()) {
			return;
		}
		// Players added on damage stay exempt until they land again.
		if (exemptPlayers.contains(p)) {
			// Landing means on ground now but not on the previous move; the move that lands is
			// still skipped.
			if (onGround && !lastOnGround) {
				exemptPlayers.remove(p);
			}
			return;
		}

		// Only moves where this and the previous move were both off the ground are tested.
		if (!onGround && !lastOnGround) {

			if (scaledExcess >= 1.9) {
				if (yaml.getBoolean("Speed.Check", true)) {
					// Setting the destination to the start cancels the horizontal gain for this
					// move.
					e.setTo(e.getFrom());
					Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Speed,
							"§7 [x" + warns + "]");
					warns = warns + 1;
				} else if (yaml.getBoolean("Speed.Check", false)) {
					return;
				} else if (yaml.getBoolean("Speed.Silent", true)) {
					Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Speed,
							"§7 [x" + warns + "]");
					warns = warns + 1;
					return;
				} else if (yaml.getBoolean("Speed.Silent", true) && yaml.getBoolean("Speed.Check", true)) {
					Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Speed,
							"§7 [x" + warns + "]");
					warns = warns + 1;
					return;

				}
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (e.getEntityType() != EntityType.PLAYER)
			return;
		// The hit player is exempted only when the block at his location is not solid and he is
		// not already listed, so he appears at most once.
		if (e.getEntityType() == EntityType.PLAYER) {
			Player p = (Player) e.getEntity();
			if (!p.getLocation().getBlock().getType().isSolid() && !exemptPlayers.contains(p)) {
				// Players hit while standing in a non-solid block are exempted from onMove until
				// they land.
				exemptPlayers.add(p);
				return;
			}
		}
	}

}
