package checks;

import java.io.File;

import callanex.Check;
import callanex.HackType;

import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import utils.UtilBlock;

/**
 * Flags a critical hit without a real fall: the damager has a fall distance while he stands on a
 * block. A real fall that ends on a block has reset the fall distance there; a positive one on a
 * block comes from small hops that never landed.
 */
public class Criticals implements Listener{

	Integer warns = 1;

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){

		if(e.getEntityType() != EntityType.PLAYER){
			return;
		}
		if(!(e.getDamager() instanceof Player)){
			return;
		}
		Player p = (Player)e.getDamager();
		if(p.getAllowFlight() || UtilBlock.isInWeb(p) || UtilBlock.isLadder(p) || UtilBlock.isVine(p) || UtilBlock.isNearLiquid(p)){
			return;
		}
		// Standing on a block: a whole-number y with a solid block under the feet.
		boolean onBlock = p.getLocation().getY() % 1 == 0 && p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().isSolid();
		if(p.getFallDistance() <= 0 || !onBlock){
			return;
		}
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		// With Check on and Silent off, the hit is cancelled. In silent mode it is only flagged.
		if(yaml.getBoolean("Criticals.Check", true) && !yaml.getBoolean("Criticals.Silent")){
			Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Criticals, "§7 [x"+warns+"]");
			warns++;
			e.setCancelled(true);
		}else if(yaml.getBoolean("Criticals.Silent", true)){
			Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Criticals, "§7 [x"+warns+"]");
			warns++;
		}
	}
}
