/*
 * Answers questions about the blocks around a player or a location. Most public methods that take
 * a Player follow one pattern: getNearbyBlocks collects the 3x3x3 cube around the player's block
 * coordinates, and a private predicate with a matching name tests each block by its Material.
 * onBlock decides whether a location stands on something solid by looking under the feet and, near
 * a block edge, under the neighbouring columns. getSurrounding, getBlockAbove and isSwimming
 * answer questions about single neighbouring blocks.
 */
package utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class UtilBlock {

	/**
	 * Scans all 27 blocks of the radius-1 cube without stopping at the first match, so the result
	 * is true if any one of them is a stair; every isNear and isX(Player) method below repeats
	 * this loop with its own predicate.
	 */
	public static boolean isNearStair(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isStair(b))
	            out = true;
		}
			
		return out;
	}
	
	/**
	 * Returns true only for the thirteen stair materials listed; the chain of negated equals gives
	 * false for any type not listed.
	 */
	private static boolean isStair(Block b) {
		if(!b.getType().equals(Material.ACACIA_STAIRS) && !b.getType().equals(Material.BIRCH_WOOD_STAIRS)  && !b.getType().equals(Material.BRICK_STAIRS) && !b.getType().equals(Material.COBBLESTONE_STAIRS) && !b.getType().equals(Material.DARK_OAK_STAIRS) && !b.getType().equals(Material.JUNGLE_WOOD_STAIRS) && !b.getType().equals(Material.NETHER_BRICK_STAIRS) && !b.getType().equals(Material.QUARTZ_STAIRS) && !b.getType().equals(Material.RED_SANDSTONE_STAIRS) && !b.getType().equals(Material.SANDSTONE_STAIRS) && !b.getType().equals(Material.SMOOTH_STAIRS) && !b.getType().equals(Material.SPRUCE_WOOD_STAIRS) && !b.getType().equals(Material.WOOD_STAIRS))
			return false; else
		return true;
	}
	
	public static boolean isNearWater(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isWater(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearLiquid(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isLiquid(b))
	            out = true;
		}
			
		return out;
	}
	
	/**
	 * Delegates to onBlock(Location) with the player's current position; that method handles the
	 * block edges.
	 */
	public static boolean onBlock(Player p) {
		return onBlock(p.getLocation());
	}
	
	public static boolean isNearLava(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isLava(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearSnow(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isSnow(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearSlimeBlock(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isSlimeBlock(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearIce(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isIce(b))
	            out = true;
		}
			
		return out;
	}
	
	/**
	 * Visits every integer coordinate from block - radius to block + radius on each axis, giving
	 * (2r+1)^3 blocks: radius 1 yields 27 and radius 0 only the location's own block. For a player
	 * at 10.7, 64.0, -3.2 the cube spans x 9..11, y 63..65 and z -5..-3, because the block
	 * coordinates round down.
	 */
	public static List<Block> getNearbyBlocks(Location loc, int radius) {
		
	    List<Block> blocks = new ArrayList<Block>();
	    for (int x = loc.getBlockX() - radius; x <= loc.getBlockX() + radius; x++) {
	        for (int y = loc.getBlockY() - radius; y <= loc.getBlockY() + radius; y++) {
	            for (int z = loc.getBlockZ() - radius; z <= loc.getBlockZ() + radius; z++) {
	                blocks.add(loc.getWorld().getBlockAt(x, y, z));
	            }
	        }
	    }
	    return blocks;
	}
	
	public static boolean isNearSoulSand(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isSoulSand(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearSand(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isSand(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearPortal(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isPortal(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearSponge(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isSponge(b))
	            out = true;
		}
			
		return out;
	}
	
	/**
	 * Each public overload that takes a Player has the same name as the private Block predicate it
	 * calls, so isWall(Player) and isWall(Block) differ only by argument type.
	 */
	public static boolean isWall(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isWall(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearSlab(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isSlab(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearCarpet(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isCarpet(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearHead(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isHead(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearBars(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isBars(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isAnvil(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isAnvil(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isVine(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isVine(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearLilyPad(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isLilyPad(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isNearTrapdoor(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isTrapdoor(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isFence(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isFence(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isFlowerPot(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isFlowerPot(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isInWeb(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isInWeb(b))
	            out = true;
		}
			
		return out;
	}
	
	public static boolean isLadder(Player p) {
		boolean out = false;
		for(Block b : getNearbyBlocks(p.getLocation(), 1)) {
			if (isOnLadder(b))
	            out = true;
		}
			
		return out;
	}
	
	/**
	 * Both flowing and still water count; isLiquid adds the two lava types to these.
	 */
	private static boolean isWater(Block b) {
		if(!b.getType().equals(Material.WATER) && !b.getType().equals(Material.STATIONARY_WATER))
			return false; else
		return true;
	}
	
	private static boolean isLiquid(Block b) {
		if(!b.getType().equals(Material.WATER) && !b.getType().equals(Material.STATIONARY_WATER) && !b.getType().equals(Material.LAVA) && !b.getType().equals(Material.STATIONARY_LAVA))
			return false; else
		return true;
	}
	
	private static boolean isLava(Block b) {
		if(!b.getType().equals(Material.LAVA) && !b.getType().equals(Material.STATIONARY_LAVA))
			return false; else
		return true;
	}
	
	private static boolean isSnow(Block b) {
		if(!b.getType().equals(Material.SNOW) && !b.getType().equals(Material.SNOW_BLOCK))
			return false; else
		return true;
	}
	
	private static boolean isSlimeBlock(Block b) {
		if(b.getType().equals(Material.SLIME_BLOCK))
			return true;
		return false;
	}
	
	private static boolean isIce(Block b) {
		if(!b.getType().equals(Material.ICE) && !b.getType().equals(Material.PACKED_ICE))
			return false; else
		return true;
	}
	
	private static boolean isSoulSand(Block b) {
		if(b.getType().equals(Material.SOUL_SAND))
			return true;
		return false;
	}
	
	private static boolean isSand(Block b) {
		if(b.getType().equals(Material.SAND))
			return true;
		return false;
	}
	
	private static boolean isPortal(Block b) {
		if(b.getType().equals(Material.PORTAL))
			return true;
		return false;
	}
	
	private static boolean isSponge(Block b) {
		if(b.getType().equals(Material.SPONGE))
			return true;
		return false;
	}
	
	private static boolean isWall(Block b) {
		if(b.getType().equals(Material.COBBLE_WALL))
			return true;
		return false;
	}
	
	/**
	 * Counts both stone slab types and the wooden slab as slab-like, and an iron trapdoor as well.
	 */
	private static boolean isSlab(Block b) {
		if(!b.getType().equals(Material.STONE_SLAB2) && !b.getType().equals(Material.WOOD_STEP) && !b.getType().equals(Material.STEP) && !b.getType().equals(Material.IRON_TRAPDOOR))
			return false; else
		return true;
	}
	
	private static boolean isCarpet(Block b) {
		if(b.getType().equals(Material.CARPET))
			return true;
		return false;
	}
	
	/**
	 * Matches the placed skull together with chests, trapped chests, ender chests and crafting
	 * tables.
	 */
	private static boolean isHead(Block b) {
		if(!b.getType().equals(Material.SKULL) && !b.getType().equals(Material.CHEST) && !b.getType().equals(Material.WORKBENCH) && !b.getType().equals(Material.ENDER_CHEST) && !b.getType().equals(Material.TRAPPED_CHEST))
			return false; else
		return true;
	}
	
	private static boolean isBars(Block b) {
		if(b.getType().equals(Material.IRON_FENCE))
			return true;
		return false;
	}
	
	private static boolean isAnvil(Block b) {
		if(b.getType().equals(Material.ANVIL))
			return true;
		return false;
	}
	
	private static boolean isVine(Block b) {
		if(b.getType().equals(Material.VINE))
			return true;
		return false;
	}
	
	private static boolean isLilyPad(Block b) {
		if(b.getType().equals(Material.WATER_LILY))
			return true;
		return false;
	}
	
	/**
	 * Matches the wooden trapdoor and the iron door.
	 */
	private static boolean isTrapdoor(Block b) {
		if(!b.getType().equals(Material.TRAP_DOOR) && !b.getType().equals(Material.IRON_DOOR_BLOCK))
			return false; else
		return true;
	}
	
	private static boolean isFence(Block b) {
		// Matches seven fence materials; the cobblestone wall is matched by isWall instead.
		if(!b.getType().equals(Material.FENCE) && !b.getType().equals(Material.ACACIA_FENCE) && !b.getType().equals(Material.BIRCH_FENCE) && !b.getType().equals(Material.DARK_OAK_FENCE) && !b.getType().equals(Material.JUNGLE_FENCE) && !b.getType().equals(Material.NETHER_FENCE) && !b.getType().equals(Material.SPRUCE_FENCE))
			return false; else
		return true;
	}
	
	private static boolean isFlowerPot(Block b) {
		// Accepts both the placed pot block and the pot item type.
		if(!b.getType().equals(Material.FLOWER_POT) && !b.getType().equals(Material.FLOWER_POT_ITEM))
			return false; else
		return true;
	}
	
	private static boolean isInWeb(Block b) {
		if(b.getType().equals(Material.WEB))
			return true;
		return false;
	}
	
	/**
	 * With diagonals, every offset in -1..1 on all three axes except the centre is added, giving
	 * 26 blocks; without diagonals only the six face neighbours are returned, in the order up,
	 * down, north, south, east, west.
	 */
	public static ArrayList<Block> getSurrounding(Block b, boolean diagonals) {
		ArrayList<Block> blocks = new ArrayList<Block>();
		
		if(diagonals) {
		
			for(int x = -1; x <= 1; x++) {
			
				for(int y = -1; y <= 1; y++) {
				
					for(int z = -1; z <= 1; z++) {
					
						if(x != 0 || y != 0 || z != 0)
							blocks.add(b.getRelative(x, y, z));
					
					}
				
				}
			
			}
		
		} else {
			blocks.add(b.getRelative(BlockFace.UP));
			blocks.add(b.getRelative(BlockFace.DOWN));
			blocks.add(b.getRelative(BlockFace.NORTH));
			blocks.add(b.getRelative(BlockFace.SOUTH));
			blocks.add(b.getRelative(BlockFace.EAST));
			blocks.add(b.getRelative(BlockFace.WEST));
		}
		
		return blocks;
	}
	
	private static boolean isOnLadder(Block b) {
		if(b.getType().equals(Material.LADDER))
			return true;
		return false;
	}
		
	// checks the blocks below the location, including neighbours when it is near a block edge
	public static boolean onBlock(Location loc) {
			
			// Java's % keeps the sign of the dividend, so a negative coordinate that is not whole
			// gives a negative remainder, and adding 1 moves it into 0..1. For example, x = -2.25
			// gives -0.25 and then 0.75, the same offset into its block as x = 7.75.
			double xMod = loc.getX() % 1;
			if(xMod < 0)
				xMod += 1;
			
			double zMod = loc.getZ() % 1;
			if(zMod < 0)
				zMod += 1;
			
			int xMin = 0;
			int xMax = 0;
			int zMin = 0;
			int zMax = 0;
			
			// Within 0.3 of a block edge, the neighbouring column on that side is checked too. A
			// remainder cannot be both below 0.3 and above 0.7, so at most two x offsets and two z
			// offsets apply, and no more than four columns are checked. For x = 10.2 the remainder
			// 0.2 sets xMin to -1, so columns 9 and 10 are tested.
			if(xMod < 0.3)
				xMin = -1;
			if(xMod > 0.7)
				xMax = 1;
			if(zMod < 0.3)
				zMin = -1;
			if(zMod > 0.7)
				zMax = 1;
			
			for(int x = xMin; x <= xMax; x++) {
				for(int z = zMin; z <= zMax; z++) {
					
					// A lily pad in the block at foot level counts as ground on its own.
					if(loc.clone().add(x, 0, z).getBlock().getType() == Material.WATER_LILY)
						return true;
					
					// Half a block below the feet, any block that is neither air nor liquid
					// counts; at y = 65.0 this is block 64, and at y = 65.5 it is block 65.
					if(loc.clone().add(x, -0.5, z).getBlock().getType() != Material.AIR && !loc.clone().add(x, -0.5, z).getBlock().isLiquid())
						return true;
					
					Material beneath = loc.clone().add(x, -1.5, z).getBlock().getType();
					// The block 1.5 below is checked only when y is an exact multiple of 0.5, and
					// it counts if its material name contains fence, rod or wall; at y = 65.5 that
					// is block 64, one level under the block tested just above.
					if(loc.getY() % 0.5 == 0 && (beneath.toString().toLowerCase().contains("fence") || beneath.toString().toLowerCase().contains("rod") || beneath.toString().toLowerCase().contains("wall")))
						return true;
				}
			}
			
			// Returns false when no checked column has support, including when there is only air
			// or liquid under the feet.
			return false;
		}
	
	public static Block getBlockAbove(Player p) {
		// Two blocks up from the feet block, which is the block just above a standing player's
		// head.
		return p.getLocation().getBlock().getRelative(BlockFace.UP).getRelative(BlockFace.UP);
	}
	
	/**
	 * True when the feet block is any liquid (lava included), when the block below is flowing or
	 * still water, or when the block above is still water; flowing water above does not count on
	 * its own.
	 */
	public static boolean isSwimming(Player p) {
		if(p.getLocation().getBlock().isLiquid())
			return true;
		else
		if(p.getLocation().getBlock().getType() == Material.WATER)
			return true;
		else
		if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.WATER)
			return true;
		else
		if(p.getLocation().getBlock().getRelative(BlockFace.UP).getType() == Material.STATIONARY_WATER)
			return true;
		else
		if(p.getLocation().getBlock().getType() == Material.STATIONARY_WATER)
			return true;
		else
		if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.STATIONARY_WATER)
			return true;
		else
			return false;
	}
	
}
