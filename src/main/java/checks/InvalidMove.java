/*
 * Flags, on every move, a player who sprints while blinded or with a food level below 7. When
 * Check is on, the flag is followed by a teleport to the player's current location. When Check is
 * off, Silent (true when absent) makes it a logged flag only. The config is reread on each move.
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
import org.bukkit.potion.PotionEffectType;

public class InvalidMove implements Listener{

	Integer warns = 1;
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		// Goes on when the player sprints while blinded or with food below 7, neither of which
		// allows sprinting.
		if(!(p.isSprinting() && (p.hasPotionEffect(PotionEffectType.BLINDNESS) || p.getFoodLevel() < 7))){
			return;
		}
		if(yaml.getBoolean("InvalidMove.Check", true)){
			Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.InvalidMove, "§7 [x"+warns+"]");
			// Teleports the player to the location they are already at.
			p.teleport(p.getLocation());
			warns++;
		}else{
			if(yaml.getBoolean("InvalidMove.Check", false)){
				return;
			}
			// Silent is true when absent, so only an explicit false stops the log.
			if(yaml.getBoolean("InvalidMove.Silent", true)){
				Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.InvalidMove, "§7 [x"+warns+"]");
				warns++;
			}
		}
	}
}
