/*
 * Flags a move whose vertical step is exactly -0.125; because the test is exact equality, any
 * other descent passes. Dead players are skipped. With Check on and Silent off the move is undone;
 * otherwise Silent, true when absent, makes it a logged flag only.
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

public class Glide implements Listener{


	Integer warns = 1;
	
	@EventHandler
	public void onGlide(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		// The config is only loaded for moves that match this step.
		if(e.getTo().getY() - e.getFrom().getY() == -0.125){
			File config = new File("plugins/CallaNex/config.yml");
			YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
			e.getTo().clone().subtract(0.0, 1.0, 0.0);
			if(yaml.getBoolean("Glide.Check", true) && !yaml.getBoolean("Glide.Silent")){
				Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Glide, "§7 [x"+warns+"]");
				warns++;
				// Resetting the destination to the start point cancels the descent.
				e.setTo(e.getFrom());
			}else{
				// Check false with no Silent key still logs, since Silent is true by default here.
				if(yaml.getBoolean("Glide.Silent", true)){
					Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Glide, "§7 [x"+warns+"]");
					warns++;
				}else{
					if(yaml.getBoolean("Glide.Check", false)){
						return;
					}
				}
			}
		}
	}
}
