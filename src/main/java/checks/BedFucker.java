/*
 * Flags a player who breaks a bed or dragon egg block when the first non-air block within three
 * blocks of their aim is of a different type; breaks of any other block return at once. The config
 * file is reread on every such break. The warn counter is one instance field, so its count is
 * shared by all players.
 */
package checks;

import java.io.File;
import java.util.Set;

import callanex.Check;
import callanex.HackType;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BedFucker implements Listener{
	
	/**
	 * Shown as the "[xN]" suffix of each flag message; it starts at 1 and goes up after every flag
	 * from this listener, whichever player caused it.
	 */
	Integer warns = 1;
	
	@EventHandler
	public void onBedFucker(BlockBreakEvent e){
		
		Player p = e.getPlayer();
		
		if(e.getBlock().getType().equals(Material.BED_BLOCK) || e.getBlock().getType().equals(Material.DRAGON_EGG)){
			// A null set makes only air transparent, so the ray stops at the first non-air block
			// within 3 blocks.
			Block target = p.getTargetBlock((Set<Material>) null, 3);
			// Only type ids are compared, so the break passes whenever the aimed block has the
			// same type, even if it is a different block.
			if(target.getTypeId() == e.getBlock().getTypeId()){
				return;
			}
		}else{
			return;
		}
		
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		// With Check on (true when absent) and Silent off (false when absent), the break is
		// flagged and cancelled.
		if(yaml.getBoolean("BedFucker.Check", true) && !yaml.getBoolean("BedFucker.Silent")){
			Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.BedFucker, "§7 [x"+warns+"]");
			warns++;
			e.setCancelled(true);
		}else{
			// Silent is true when absent here, so a config with Check false and no Silent key
			// still logs a flag, but the break goes ahead.
			if(yaml.getBoolean("BedFucker.Silent", true)){
				Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.BedFucker, "§7 [x"+warns+"]");
				warns++;
				e.setCancelled(false);
			}else{
				if(yaml.getBoolean("BedFucker.Check", false)){
					return;
				}
			}
		}
	}
}
