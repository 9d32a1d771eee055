/*
 * Tests players who hit other players and logs flags against the attacker; the hit itself is never
 * cancelled. The first test flags an attacker who has no line of sight to the victim while their
 * location's block is solid. The second skips attackers near water, slabs, trapdoors, stairs or in
 * webs, then flags aiming at a solid block within five blocks without sight, or being on a ladder
 * or vine. Each flag returns, so one hit yields at most one flag.
 */
package checks;

import java.io.File;
import java.util.Set;

import callanex.Check;
import callanex.HackType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import utils.UtilBlock;

public class KillAura implements Listener{
	
	Integer warns = 1;
	double maxYaw;
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){
		
		// The attacker must be a living player and the victim a player.
		if(!(e.getDamager() instanceof Player)){
			return;
		}
		if(e.getDamager().isDead()){
			return;
		}
		
		if(e.getEntityType() != EntityType.PLAYER){
			return;
		}
		
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		Player p = (Player)e.getDamager();
		
		if(UtilBlock.isInWeb(p)){
			return;
		}
		
		// Also skipped when the block one above eye height is a web.
		if(p.getEyeLocation().clone().add(0, 1, 0).getBlock().getType().equals(Material.WEB)){
			return;
		}
		// Flags an attacker without line of sight to the victim whose location block is solid.
		if(e.getDamager() != null && (!p.hasLineOfSight(e.getEntity())) && !UtilBlock.isInWeb(p) && p.getLocation().getBlock().getType().isSolid()){
			if(yaml.getBoolean("KillAura.Check", true)){
				Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.KillAura, "§7 [x"+warns+"]");
				warns++;
				return;
			}else{
				if(yaml.getBoolean("KillAura.Check", false)){
					return;
				}
			} 
		}
		// A null set makes only air transparent, so b is the first non-air block within 5 blocks.
		@SuppressWarnings("deprecation")
		Block b = p.getTargetBlock((Set<Material>) null, 5);
		if(UtilBlock.isInWeb(p)){
			return;
		}
		if(UtilBlock.isNearWater(p)){
			return;
		}
		if(UtilBlock.isNearSlab(p)){
			return;
		}
		if(UtilBlock.isNearTrapdoor(p)){
			return;
		}
		if(UtilBlock.isNearStair(p)){
			return;
		}
		// Ladder or vine makes this true by itself, whether or not the victim is in sight.
		if((b.getType().isSolid() && !p.hasLineOfSight(e.getEntity())) || UtilBlock.isLadder(p) || UtilBlock.isVine(p)){
			if(yaml.getBoolean("KillAura.Check", true)){
				Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.KillAura, "§7 [x"+warns+"]");
				warns++;
				return;
			}else{
				if(yaml.getBoolean("KillAura.Check", false)){
					return;
				}
			} 
		}
		if(UtilBlock.isInWeb(p)){
			return;
		}
		Location loc = p.getLocation();
		Location loc1 = p.getLocation();
		float yawChange = loc.getYaw() - loc1.getYaw();
		if(Math.round(yawChange) > maxYaw){
			if(yaml.getBoolean("KillAura.Check", true)){
				Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.KillAura, "§7 [x"+warns+"]");
				warns++;
				return;
			}else{
				if(yaml.getBoolean("KillAura.Check", false)){
					return;
				}
			} 
		}
	}
}
