package checks;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import callanex.Check;
import callanex.HackType;

import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.UtilBlock;

/**
 * Flags climbing a wall: a rise off ground beside a solid block that equals the player's previous
 * rise. A jump's rise shrinks every move, a climb's stays the same.
 */
public class Spider implements Listener{

	Integer warns = 1;

	/**
	 * The last rise of each player, by name.
	 */
	private final Map<String, Double> rises = new HashMap<String, Double>();

	@EventHandler
	public void onMove(PlayerMoveEvent e){

		Player p = e.getPlayer();

		if(p.isFlying() || p.getAllowFlight() || p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(UtilBlock.isLadder(p) || UtilBlock.isVine(p) || UtilBlock.isNearLiquid(p)){
			return;
		}
		double rise = e.getTo().getY() - e.getFrom().getY();
		Double lastRise = rises.put(p.getName(), rise);
		if(rise <= 0 || p.isOnGround() || lastRise == null || rise != lastRise){
			return;
		}
		// Only the four sides of the feet block: getSurrounding lists up and down first.
		boolean wall = false;
		for(Block b : UtilBlock.getSurrounding(p.getLocation().getBlock(), false).subList(2, 6)){
			if(b.getType().isSolid()){
				wall = true;
			}
		}
		if(!wall){
			return;
		}
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		// With Check on and Silent off, the move is reverted. In silent mode it is only flagged.
		if(yaml.getBoolean("Spider.Check", true) && !yaml.getBoolean("Spider.Silent")){
			Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Spider, "§7 [x"+warns+"]");
			warns++;
			e.setTo(e.getFrom());
		}else if(yaml.getBoolean("Spider.Silent", true)){
			Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Spider, "§7 [x"+warns+"]");
			warns++;
		}
	}
}
