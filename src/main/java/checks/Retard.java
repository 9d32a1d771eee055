/*
 * Flags a player whose pitch is outside -90 to 90 on a move for which UtilMath.looked(from, to)
 * returns true. The pitch comes from the player's current location, not from the event's
 * destination. A flag is only logged, and the config is reread on each move.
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

import utils.UtilMath;

public class Retard implements Listener{
	
	Integer warns = 1;
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		if(UtilMath.looked(e.getFrom(), e.getTo())){
			// Pitch 91 or -91 flags; exactly 90 or -90 passes.
			if(p.getLocation().getPitch() > 90 || p.getLocation().getPitch() < -90){
				if(yaml.getBoolean("Retard.Check", true)){
					Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Retard, "§7 [x"+warns+"]");
					warns++;
				}else{
					if(yaml.getBoolean("Retard.Check", false)){
						return;
					}
				}
			}
		}
		
	}
}
