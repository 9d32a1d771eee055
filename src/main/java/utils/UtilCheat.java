/*
 * Reports whether a block's material equals any entry of a given array, scanning it linearly; an
 * empty array always yields false.
 */
package utils;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class UtilCheat {

	public static boolean isBlock(Block b, Material[] m) {
		Material type = b.getType();
	    for (Material ma : m)
	    {
	      if (ma == type)
	        return true;
	    }
	    return false;
		}
	

}
