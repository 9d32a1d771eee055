/*
 * Flags a move whose upward change is at least 1.5 blocks, reading the config file afresh each
 * time; downward moves never flag.
 */
package checks;

import java.io.File;

import callanex.Check;
import callanex.HackType;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Step implements Listener {

	Integer warns = 1;

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (p.isFlying()) {
			return;
		}

		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);

		double dist = e.getTo().getY() - e.getFrom().getY();

		if (dist >= 1.5) {
			// Example: Y 64 to 65.5 flags, 64 to 65 does not; with Silent unset or false the move
			// is also reset to its start, with Silent true it is only flagged.
			if (yaml.getBoolean("Step.Check", true) && !yaml.getBoolean("Step.Silent")) {
				Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Step, "§7 [x" + warns + "]");
				warns = warns + 1;
				e.setTo(e.getFrom());
				return;
			} else if (yaml.getBoolean("Step.Silent", true)) {
				Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Step, "§7 [x" + warns + "]");
				warns = warns + 1;
				return;
			} else if (yaml.getBoolean("Step.Check", false)) {
				return;
			}

		} else {
			return;
		}

	}
}
