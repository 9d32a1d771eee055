/*
 * Sends a flag message, joined as s + hack + st, to every online player who has the
 * anticheat.message permission.
 */
package callanex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Check {

	public static void onFlag(String s ,HackType hack, String st){
		for(Player cel: Bukkit.getOnlinePlayers()){
			if(cel.hasPermission("anticheat.message")){
				cel.sendMessage(s + hack + st);
			}
		}
	}

	
}
