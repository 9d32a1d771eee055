/*
 * Flags a player who right-clicks with a block in hand onto a solid, opaque block lower than his
 * feet, skipping creative mode, flight and liquids. The config file is read again on every
 * interaction, and one warning counter is shared by all players.
 */
package checks;

import java.io.File;
import java.util.List;
import java.util.Set;

import callanex.Check;
import callanex.HackType;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Scaffold implements Listener {

	Integer warns = 1;

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {

		if (e.isCancelled()) {
			return;
		}

		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);

		Player p = e.getPlayer();
		// Looks up to five blocks along the line of sight; the null set lets only air be seen
		// through.
		Block target = p.getTargetBlock((Set<Material>) null, 5);
		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		if (p.getAllowFlight()) {
			return;
		}

		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.isBlockInHand()) {

			if (p.isFlying()) {
				return;
			}

			// Only targets whose Y is strictly below the player's own Y go on.
			if (!(p.getLocation().getY() > target.getLocation().getY())) {
				return;
			}

			if (target.isLiquid()) {
				return;
			}

			if (target.getY() % 0.5 != 0) {
				return;
			}
			BlockFace face = null;
			// The face on the second of the last two sight-line blocks that touches the first; a
			// click on that same face is let through.
			List<Block> blocks = p.getLastTwoTargetBlocks((Set<Material>) null, 10);
			if (blocks.size() > 1) {
				face = blocks.get(1).getFace(blocks.get(0));
			} else {
				return;
			}

			if (e.getBlockFace() == face) {
				return;
			}

			if (!target.getType().isSolid()) {
				return;
			}
			if (!target.getType().isOccluding()) {
				return;
			}

			// A missing Scaffold.Check counts as true, so by default the click is flagged and
			// cancelled; with Check false and Silent true or missing it is only flagged, and with
			// both false nothing happens.
			if (yaml.getBoolean("Scaffold.Check", true)) {
				Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Scaffold, "§7 [x" + warns + "]");
				e.setCancelled(true);
				warns = warns + 1;
				return;
			} else if (yaml.getBoolean("Scaffold.Check", false)) {
				return;
			} else if (yaml.getBoolean("Scaffold.Silent", true)) {
				Check.onFlag("§b「§6§lNevive§b」 " + p.getName() + " failed §6", HackType.Scaffold, "§7 [x" + warns + "]");
				warns = warns + 1;
				return;
			}
		}
	}

}
