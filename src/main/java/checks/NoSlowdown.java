/*
 * Checks each food level change of a sprinting player and flags it when the new level is above the
 * current one or the player is blocking. When Check is on, the flag is followed by a teleport to
 * the player's current location. When Check is off, Silent (true when absent) gives a logged flag
 * only. The config is reread for each change.
 */
package checks;

import java.io.File;

import callanex.Check;
import callanex.HackType;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class NoSlowdown implements Listener{

	Integer warns = 1;
	
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e){
		// The cast requires the event's entity to be a Player; any other entity throws
		// ClassCastException.
		Player p = (Player) e.getEntity();
		
		if(p.isDead()){
			return;
		}
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		if(p.isSprinting()){
			// The event's level is the new one and the player's is the current one, so a change
			// from 6 to 8 while sprinting flags.
			if(e.getFoodLevel() > p.getFoodLevel() || (p.isSprinting() && p.isBlocking())){
				if(yaml.getBoolean("NoSlowdown.Check", true)){
					Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.NoSlowdown, "§7 [x"+warns+"]");
					// Teleports the player to the location they are already at.
					p.teleport(p.getLocation());
					warns++;
				}else{
					if(yaml.getBoolean("NoSlowdown.Check", false)){
						return;
					}
					if(yaml.getBoolean("NoSlowdown.Silent", true)){
						Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.NoSlowdown, "§7 [x"+warns+"]");
						warns++;
					}
				}
			}
		}
	}
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
	}
}
