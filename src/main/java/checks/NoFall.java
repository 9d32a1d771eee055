/*
 * Flags a move that does not go up, is longer than 0.79, and is reported on the ground by the
 * client while fall distance is zero. Zero-length moves, creative and adventure modes, flight
 * permission, Speed, webs and solid blocks one or two above eye height are skipped first. With
 * Check on and Silent off the move is undone; otherwise Silent, true when absent, logs only.
 */
package checks;

import java.io.File;

import callanex.Check;
import callanex.HackType;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

import utils.UtilBlock;

public class NoFall implements Listener{

	Integer warns = 1;
	
	@EventHandler
	public void onNoFall(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		// Full 3D distance, so horizontal and vertical motion both count.
		double dist = to.toVector().distance(from.toVector());
		
		if(dist == 0){
			return;
		}
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(p.getGameMode().equals(GameMode.ADVENTURE)){
			return;
		}
		if(p.getAllowFlight()){
			return;
		}
		// Only rising moves are skipped; a level move is still tested.
		if(from.getY() < to.getY()){
			return;
		}
		if(p.getEyeLocation().add(0, 1, 0).getBlock().getType().isSolid()){
			return;
		}
		if(p.getEyeLocation().add(0, 2, 0).getBlock().getType().isSolid()){
			return;
		}
		if(p.hasPotionEffect(PotionEffectType.SPEED)){
			return;
		}
		if(UtilBlock.isInWeb(p)){
			return;
		}
		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		// A move from y 70 to 69.2 with 0.3 sideways has length sqrt(0.64 + 0.09) ≈ 0.854, which
		// passes the 0.79 limit.
		if(p.getFallDistance() == 0.0f){
			if(dist > 0.79){
				if(p.isOnGround()){
					// Resetting the destination to the start point undoes the move.
					if(yaml.getBoolean("NoFall.Check", true) && !yaml.getBoolean("NoFall.Silent")){
						Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.NoFall, "§7 [x"+warns+"]");
						warns++;
						e.setTo(e.getFrom());
					}else{
						if(yaml.getBoolean("NoFall.Silent", true)){
							Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.NoFall, "§7 [x"+warns+"]");
							warns++;
						}else{
							if(yaml.getBoolean("NoFall.Check", false)){
								return;
							}
						}
					}
				}
			}
		}
	}
}
