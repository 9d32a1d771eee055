/*
 * Sends a flag message, joined as prefix + hack + suffix, to every online player who has the
 * anticheat.message permission.
 */
package callanex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Check {

	public static void onFlag(String prefix, HackType hack, String suffix){
		for(Player player: Bukkit.getOnlinePlayers()){
			if(player.hasPermission("anticheat.message")){
				player.sendMessage(prefix + hack + suffix);
			}
		}
	}

	
}
