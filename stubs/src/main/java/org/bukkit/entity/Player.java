/*
 * Part of the stand-in for the Minecraft 1.8 server: a player's state and what the plug-in asks of him.
 * What is said to him is printed on the console as "[NAME] TEXT". Sight: the view direction from
 * yaw and pitch in degrees is x = -sin(yaw)cos(pitch), y = -sin(pitch), z = cos(yaw)cos(pitch),
 * from the eye 1.62 above the feet.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public abstract class Player extends HumanEntity implements CommandSender {

	protected final String name;
	protected boolean op;
	protected int foodLevel = 20;
	protected GameMode gameMode = GameMode.SURVIVAL;
	protected ItemStack itemInHand = new ItemStack(Material.AIR);
	protected boolean sprinting;
	protected boolean blocking;
	protected boolean allowFlight;
	protected boolean flying;
	protected final Set<PotionEffectType> effects = new HashSet<PotionEffectType>();
	protected Inventory openInventory;
	/** Set by each teleport, so that a move can tell whether one was made during its event. */
	protected boolean teleported;

	protected Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/** An op has every permission, anyone else none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		say(message);
	}

	protected void say(String text) {
		Bukkit.getServer().print("[" + name + "] " + text);
	}

	public boolean teleport(Location to) {
		location = to.clone();
		teleported = true;
		say("teleported to " + location);
		return true;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public boolean isBlocking() {
		return blocking;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.contains(type);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		say("hears " + sound);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		StringBuilder items = new StringBuilder();
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				String shown = item.getItemMeta() == null ? null : item.getItemMeta().getDisplayName();
				items.append(items.length() == 0 ? " " : ", ").append(slot).append(' ').append(item.getType())
						.append(shown == null ? "" : " \"" + shown + "\"");
			}
		}
		say("opens \"" + inventory.getTitle() + "\":" + items);
	}

	public void closeInventory() {
		openInventory = null;
		say("closes the inventory");
	}

	/** The block the player looks at: the first one along his view that is not passed. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		List<Block> lastTwo = getLastTwoTargetBlocks(transparent, maxDistance);
		return lastTwo.get(lastTwo.size() - 1);
	}

	/**
	 * Steps along the view from the eye up to maxDistance, passing AIR (when transparent is null)
	 * or the given materials, and gives the last block passed and the one that stopped the view.
	 */
	public List<Block> getLastTwoTargetBlocks(Set<Material> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		double yaw = Math.toRadians(eye.getYaw());
		double pitch = Math.toRadians(eye.getPitch());
		double x = -Math.sin(yaw) * Math.cos(pitch);
		double y = -Math.sin(pitch);
		double z = Math.cos(yaw) * Math.cos(pitch);
		List<Block> seen = new ArrayList<Block>();
		for (double d = 0; d <= maxDistance; d += 0.01) {
			Block block = eye.clone().add(x * d, y * d, z * d).getBlock();
			if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(block)) {
				seen.add(block);
				boolean passed = transparent == null ? block.getType() == Material.AIR
						: transparent.contains(block.getType());
				if (!passed) {
					break;
				}
			}
		}
		return seen.subList(Math.max(0, seen.size() - 2), seen.size());
	}

	/** False when a solid block lies between the two players' eyes. */
	public boolean hasLineOfSight(Entity other) {
		Location from = getEyeLocation();
		Location to = ((Player) other).getEyeLocation();
		double distance = from.distance(to);
		for (double d = 0; d < distance; d += 0.01) {
			double f = d / distance;
			Location at = from.clone().add((to.getX() - from.getX()) * f, (to.getY() - from.getY()) * f,
					(to.getZ() - from.getZ()) * f);
			if (at.getBlock().getType().isSolid()) {
				return false;
			}
		}
		return true;
	}
}
