/*
 * Flags a player whose hit lands on a living player more than 3.55 from the attacker's location.
 * Both positions are entity locations, so height difference adds to the distance. A flag is only
 * logged; the hit goes ahead, and the config is reread on each hit.
 */
package checks;

import java.io.File;

import callanex.Check;
import callanex.HackType;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Reach implements Listener{
	
	Integer warns = 1;
	
	@EventHandler
	public void onReach(EntityDamageByEntityEvent e){
		
		if(e.getEntityType() != EntityType.PLAYER){
			return;
		}
		if(e.getEntity().isDead()){
			return;
		}
		if(!(e.getDamager() instanceof Player)){
			return;
		}
		
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		if(e.getEntityType() == EntityType.PLAYER){
			// An attacker 3 blocks east and 2 north is sqrt(13) ≈ 3.606 away and is flagged;
			// Location.distance throws if the two entities are in different worlds.
			if(e.getEntity().getLocation().distance(e.getDamager().getLocation()) > 3.55){
				if(yaml.getBoolean("Reach.Check", true)){
					Player p = (Player)e.getDamager();
					Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Reach, "§7 [x"+warns+"]");
					warns++;
				}else{
					if(yaml.getBoolean("Reach.Check", false)){
						return;
					}
				}
			}
		}
	}
}
