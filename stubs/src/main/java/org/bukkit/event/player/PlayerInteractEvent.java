/* Part of the stand-in for the Minecraft 1.8 server: a player clicks a face of a block with what he holds. */
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {

	private final Player player;
	private final Action action;
	private final ItemStack item;
	private final BlockFace blockFace;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, BlockFace blockFace) {
		this.player = player;
		this.action = action;
		this.item = item;
		this.blockFace = blockFace;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public BlockFace getBlockFace() {
		return blockFace;
	}

	/** True when the item held is a block: a material other than AIR with an id below 256. */
	public boolean isBlockInHand() {
		return item != null && item.getType() != Material.AIR && item.getType().getId() < 256;
	}
}
