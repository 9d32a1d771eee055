/*
 * Part of the stand-in for the Minecraft 1.8 server: one flat world. Every block below y 64 is GRASS and
 * the rest AIR, until a block is set to another material.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final Map<String, Material> changed = new HashMap<String, Material>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getTypeAt(int x, int y, int z) {
		Material type = changed.get(x + " " + y + " " + z);
		return type != null ? type : y < 64 ? Material.GRASS : Material.AIR;
	}

	public void setTypeAt(int x, int y, int z, Material type) {
		changed.put(x + " " + y + " " + z, type);
	}
}
