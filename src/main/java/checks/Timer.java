/*
 * Counts each player's moves in blocks of fifty and flags when a block of fifty took under 1950
 * ms. Players with the speed effect are skipped without counting, and the count and start time are
 * kept by name.
 */
package checks;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import callanex.Check;
import callanex.HackType;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class Timer implements Listener {

	/**
	 * Static, so the count is shared by every instance of the listener.
	 */
	public static Map<String, Integer> steps = new HashMap<String, Integer>();
	private final Map<String, Long> stepTime = new HashMap<String, Long>();

	Integer warns = 1;

	@EventHandler
	public void onMove(PlayerMoveEvent e) {

		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);

		Player p = e.getPlayer();

		String name = p.getName();

		if (p.hasPotionEffect(PotionEffectType.SPEED)) {
			return;
		}

		int step = 1;
		if (steps.containsKey(name)) {
			step = steps.get(name) + 1;
		}
		steps.put(name, step);
		// The first move of each block of fifty stores its start time.
		if (step == 1) {
			this.stepTime.put(name, System.currentTimeMillis());
		}
		if (step == 50) {
			long time = System.currentTimeMillis() - this.stepTime.get(name);
			// Resetting to zero makes the next move step 1, starting a new block.
			steps.put(name, 0);
			// Example: fifty moves in 1800 ms is under 1950 and flags; fifty in 2000 ms does not.
			if (time < 1950L) {
				if (yaml.getBoolean("Timer.Check", true) && !yaml.getBoolean("Timer.Silent")) {
					e.setTo(e.getFrom());
					Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Timer,
							"§7 [x" + warns + "]");
					warns = warns + 1;
					e.setTo(e.getFrom());
				} else if (yaml.getBoolean("Timer.Silent", true)) {
					Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Timer,
							"§7 [x" + warns + "]");
					warns = warns + 1;
					return;
				} else if (yaml.getBoolean("Timer.Check", false)) {
					return;
				}
			}
		}
	}
}
