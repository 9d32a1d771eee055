/*
 * Part of the stand-in for the Minecraft 1.8 server: the materials that the plug-in names, each with its
 * 1.8 id (a block is an id below 256), whether it is solid (a player cannot walk through it) and
 * whether it is occluding (a full opaque cube).
 */
package org.bukkit;

public enum Material {

	AIR(0, 0), GRASS(2, 3), WATER(8, 0), STATIONARY_WATER(9, 0), LAVA(10, 0), STATIONARY_LAVA(11, 0),
	SAND(12, 3), SPONGE(19, 3), BED_BLOCK(26, 1), WEB(30, 0), LONG_GRASS(31, 0), STEP(44, 1),
	WOOD_STAIRS(53, 1), CHEST(54, 1), WORKBENCH(58, 3), LADDER(65, 0), COBBLESTONE_STAIRS(67, 1),
	IRON_DOOR_BLOCK(71, 1), REDSTONE_TORCH_ON(76, 0), SNOW(78, 0), ICE(79, 1), SNOW_BLOCK(80, 3), FENCE(85, 1), SOUL_SAND(88, 3),
	PORTAL(90, 0), TRAP_DOOR(96, 1), IRON_FENCE(101, 1), VINE(106, 0), BRICK_STAIRS(108, 1),
	SMOOTH_STAIRS(109, 1), WATER_LILY(111, 0), NETHER_FENCE(113, 1), NETHER_BRICK_STAIRS(114, 1),
	DRAGON_EGG(122, 1), WOOD_STEP(126, 1), SANDSTONE_STAIRS(128, 1), ENDER_CHEST(130, 1),
	SPRUCE_WOOD_STAIRS(134, 1), BIRCH_WOOD_STAIRS(135, 1), JUNGLE_WOOD_STAIRS(136, 1), COBBLE_WALL(139, 1),
	FLOWER_POT(140, 1), SKULL(144, 1), ANVIL(145, 1), TRAPPED_CHEST(146, 1), QUARTZ_STAIRS(156, 1), ACACIA_STAIRS(163, 1),
	DARK_OAK_STAIRS(164, 1), SLIME_BLOCK(165, 1), IRON_TRAPDOOR(167, 1), CARPET(171, 1), PACKED_ICE(174, 3),
	RED_SANDSTONE_STAIRS(180, 1), STONE_SLAB2(182, 1), SPRUCE_FENCE(188, 1), BIRCH_FENCE(189, 1),
	JUNGLE_FENCE(190, 1), DARK_OAK_FENCE(191, 1), ACACIA_FENCE(192, 1), FEATHER(288, 0),
	PAPER(339, 0), FLOWER_POT_ITEM(390, 0);

	private final int id;
	/** 0: neither; 1: solid; 3: solid and occluding. */
	private final int kind;

	Material(int id, int kind) {
		this.id = id;
		this.kind = kind;
	}

	public int getId() {
		return id;
	}

	public boolean isSolid() {
		return kind >= 1;
	}

	public boolean isOccluding() {
		return kind == 3;
	}
}
