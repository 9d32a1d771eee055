/*
 * Flags a player whose block break comes less than 380 ms after his previous one, skipping dead
 * players, creative mode, efficiency tools and a few soft blocks. The break is never cancelled;
 * only a flag is raised, and one warning counter is shared by all players.
 */
package checks;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import callanex.Check;
import callanex.HackType;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SpeedMine implements Listener {

	/**
	 * The time of each player's last break, by player name.
	 */
	public Map<String, Long> lastBreakEvent = new HashMap<String, Long>();

	Integer warns = 1;

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		// Checks the item in the main hand only.
		if (p.getItemInHand().containsEnchantment(Enchantment.DIG_SPEED)) {
			return;
		}

		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}

		if (e.getBlock().getType().equals(Material.LONG_GRASS)) {
			return;
		}
		if (e.getBlock().getType().equals(Material.GRASS)) {
			return;
		}
		if (e.getBlock().getType().equals(Material.FLOWER_POT_ITEM) || e.getBlock().getType().equals(Material.FLOWER_POT)) {
			return;
		}
		if (e.getBlock().getType().equals(Material.SLIME_BLOCK)) {
			return;
		}
		// A player's first break only records the time, so it cannot flag.
		if (!lastBreakEvent.containsKey(p.getName())) {
			lastBreakEvent.put(p.getName(), System.currentTimeMillis());
		} else if (System.currentTimeMillis() - lastBreakEvent.get(p.getName()) < 380) {
			File config = new File("plugins/CallaNex/config.yml");
			YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
			if (yaml.getBoolean("SpeedMine.Check", true)) {
				Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.SpeedMine,
						"§7 [x" + warns + "]");
				warns = warns + 1;
			} else if (yaml.getBoolean("SpeedMine.Check", false)) {
				return;
			}
		}
		// Refreshed after every break that passes the skips, flagged or not, so each gap runs from
		// the break just before.
		lastBreakEvent.put(p.getName(), System.currentTimeMillis());
	}
}
