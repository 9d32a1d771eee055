/*
 * Watches moves for players who stay airborne without falling as expected, and exempts some hit
 * players from one of the tests. onMove flags a player whom the client reports on the ground while
 * isNearGround has failed for this move and the two before. onVerticalMove compares each vertical
 * step with a gravity prediction built from the previous step. Both skip moves near slime blocks,
 * reread the config on each event and undo a flagged move by resetting its destination. onDamage
 * fills the exempt list, which only onVerticalMove reads and empties.
 */
package checks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import callanex.Check;
import callanex.HackType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.UtilBlock;
import utils.UtilMath;

/**
 * Movement checks for flight. The ground history and the last vertical step are kept per player
 * name; onMove and onVerticalMove each keep their own ground history.
 */
public class Fly implements Listener{

	/**
	 * One counter for all players and both move checks.
	 */
	Integer warns = 1;
	/**
	 * Per player name, whether isNearGround held two moves back, as seen by onMove.
	 */
	public Map<String, Boolean> lastLastOnGround = new HashMap<String, Boolean>();
	private Map<String, Boolean> lastOnGround = new HashMap<String, Boolean>();
	private Map<String, Boolean> verticalLastLastOnGround = new HashMap<String, Boolean>();
	private Map<String, Boolean> verticalLastOnGround = new HashMap<String, Boolean>();
	/**
	 * Vertical step of each player's previous move, used to predict the next one.
	 */
	private Map<String, Double> lastDistY = new HashMap<String, Double>();
	
	/**
	 * Stores Player objects rather than names, and is searched with contains.
	 */
	ArrayList<Player> exemptPlayers = new ArrayList<Player>();
	@EventHandler
	public void onMove(PlayerMoveEvent e){

		Player p = e.getPlayer();

		boolean onGround = isNearGround(e.getTo());
		// Each old value is read before the new one is stored, so the three flags cover this move
		// and the two before it; a name with no history counts as off the ground.
		boolean lastOnGround = this.lastOnGround.getOrDefault(p.getName(), false);
		this.lastOnGround.put(p.getName(), onGround);
		boolean lastLastOnGround = this.lastLastOnGround.getOrDefault(p.getName(), false);
		this.lastLastOnGround.put(p.getName(), lastOnGround);

		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);

		// Moves on, near, or with a slime block one block above or below eye height are skipped.
		if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SLIME_BLOCK){
			return;
		}

		if(UtilBlock.isNearSlimeBlock(p)){
			return;
		}

		if(p.getEyeLocation().clone().add(0.0, -1.0, 0.0).getBlock().getType().equals(Material.SLIME_BLOCK)){
			return;
		}

		if(p.getEyeLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.SLIME_BLOCK)){
			return;
		}

		if(e.isCancelled()){
			return;
		}
		if(UtilBlock.isNearSlimeBlock(p)){
			return;
		}
		// Flags only when the client claims ground although isNearGround failed on all three
		// tracked moves and the move is longer than 0.2.
		if(!lastLastOnGround && !onGround && !lastOnGround){
			if(p.isOnGround()){
				if(UtilMath.playerMoveVec(e.getFrom().toVector(), e.getTo().toVector()) > 0.2){
					if(yaml.getBoolean("Fly.Check", true)){
						Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Fly, "§7 [x"+warns+"]");
						// Setting the destination to the start point undoes the move.
						e.setTo(e.getFrom());
						warns++;
					}else{
						if(yaml.getBoolean("Fly.Check", false)){
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Tests nine points in a 3x3 grid with 0.45 spacing, each 0.5001 below loc; x and z take
	 * -0.45, 0 and 0.45. Any non-air block at one of them counts as ground, e.g. standing at y
	 * 64.0 tests y 63.4999, inside the block below.
	 */
	public boolean isNearGround(Location loc){
		double expand = 0.45;
		for(double x = -expand; x <= expand; x += expand){
			for(double z = -expand; z <= expand; z += expand){
				if(loc.clone().add(x, -0.5001, z).getBlock().getType() != Material.AIR){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when the two values differ by less than 0.01.
	 */
	public boolean isRoughEqual(double d1, double d2){
		if(Math.abs(d1 - d2) < 0.01){
			return true;
		}else{
			return false;
		}
	}

	@EventHandler
	public void onVerticalMove(PlayerMoveEvent e){

		Player p = e.getPlayer();
		double distY = e.getTo().getY() - e.getFrom().getY();
		double lastDistY = this.lastDistY.getOrDefault(p.getName(), 0.0);
		this.lastDistY.put(p.getName(), distY);
		// Gravity of 0.08 is applied, then drag of 0.98 as a float; a previous step of 0.42
		// predicts (0.42 - 0.08) * 0.98 = 0.3332.
		double predictedDistY = (lastDistY - 0.08) * 0.9800000190734863;

		boolean onGround = isNearGround(e.getTo());
		boolean lastOnGround = this.verticalLastOnGround.getOrDefault(p.getName(), false);
		this.verticalLastOnGround.put(p.getName(), onGround);
		boolean lastLastOnGround = this.verticalLastLastOnGround.getOrDefault(p.getName(), false);
		this.verticalLastLastOnGround.put(p.getName(), lastOnGround);

		File config = new File("plugins/CallaNex/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);

		if(UtilBlock.isNearSlimeBlock(p)){
			return;
		}

		if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SLIME_BLOCK){
			return;
		}

		if(p.getEyeLocation().clone().add(0.0, -1.0, 0.0).getBlock().getType().equals(Material.SLIME_BLOCK)){
			return;
		}

		if(p.getEyeLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.SLIME_BLOCK)){
			return;
		}

		// Players added by onDamage are skipped by this check until they land again.
		if(exemptPlayers.contains(p)){
			// The exemption ends on the move that lands, meaning near the ground now but not on
			// the previous move; that move is skipped as well.
			if(onGround && !lastOnGround){
				exemptPlayers.remove(p);
			}
			return;
		}

		// Needs a move longer than 0.75, no flight allowed or active, the player off the ground by
		// the client and by isNearGround for three moves, and zero fall distance.
		if(UtilMath.playerMoveVec(e.getFrom().toVector(), e.getTo().toVector()) > 0.75 && !p.getAllowFlight() && !p.isFlying() && !p.isOnGround() && !onGround && p.getFallDistance() <= 0.0f && !lastLastOnGround && !lastOnGround){
			// Predictions under 0.005002 in size are skipped, as when the predicted step passes
			// near zero at the top of a jump.
			if(Math.abs(predictedDistY) >= 0.005002){
				// A step within 0.01 of the prediction passes.
				if(!isRoughEqual(distY, predictedDistY)){
					if(yaml.getBoolean("Fly.Check", true)){
						Check.onFlag("§b「§6§lNevive§b」 "+p.getName()+" failed §6", HackType.Fly, "§7 [x"+warns+"]");
						e.setTo(e.getFrom());
						warns++;
					}else{
						if(yaml.getBoolean("Fly.Check", false)){
							return;
						}
					}
				}else{
					return;
				}
			}else{
				return;
			}
		}else{
			return;
		}	
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){

		if(e.getEntityType() != EntityType.PLAYER){
			return;
		}
		if(e.getEntityType() == EntityType.PLAYER){
			Player p = (Player)e.getEntity();
			// The knockback enchantment is looked up on the item in the damaged player's own hand.
			if(p.getItemInHand().containsEnchantment(Enchantment.KNOCKBACK) && !exemptPlayers.contains(p)){
				exemptPlayers.add(p);
				return;
			}else{
				return;
			}
		}
	}
}
