/*
 * Part of the stand-in for the Minecraft 1.8 server: its Player, and what a player does from the
 * console: each action fires the event a real server fires, then acts on its outcome.
 */
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.util.Arrays;

import net.minecraft.server.v1_8_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer extends Player {

	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, int ping, Location spawn) {
		super(name, spawn);
		handle.ping = ping;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** One console action, its words after "@NAME". */
	public void act(String[] words) {
		switch (words[0]) {
		case "move":
			move(Arrays.copyOfRange(words, 1, words.length));
			break;
		case "hit":
			Player other = Bukkit.getServer().getPlayer(words[1]);
			if (other == null) {
				throw new IllegalArgumentException("unknown player " + words[1]);
			}
			boolean hit = !call(new EntityDamageByEntityEvent(this, other)).isCancelled();
			Bukkit.getServer().print(hit ? "[" + other.getName() + "] hit by " + name : "[" + name + "] hit cancelled");
			break;
		case "break":
			Block block = blockAt(words, 1);
			if (call(new BlockBreakEvent(block, this)).isCancelled()) {
				say("break cancelled");
			} else {
				say("breaks " + block.getType() + " at " + block.getLocation());
				block.setType(Material.AIR);
			}
			break;
		case "place":
			place(blockAt(words, 1), BlockFace.valueOf(words[4].toUpperCase()));
			break;
		case "click":
			click(Integer.parseInt(words[1]));
			break;
		case "food":
			FoodLevelChangeEvent food = call(new FoodLevelChangeEvent(this, Integer.parseInt(words[1])));
			if (!food.isCancelled()) {
				foodLevel = food.getFoodLevel();
			}
			break;
		case "sprint":
			sprinting = on(words[1]);
			break;
		case "blocking":
			blocking = on(words[1]);
			break;
		case "fly":
			allowFlight = flying = on(words[1]);
			break;
		case "gamemode":
			gameMode = GameMode.valueOf(words[1].toUpperCase());
			break;
		case "hold":
			itemInHand = new ItemStack(Material.valueOf(words[1].toUpperCase()));
			if (words.length > 2) {
				itemInHand.addEnchantment(Enchantment.valueOf(words[2].toUpperCase()), 1);
			}
			break;
		case "effect":
			effects.add(PotionEffectType.valueOf(words[1].toUpperCase()));
			break;
		default:
			if (!words[0].startsWith("/")) {
				throw new IllegalArgumentException("unknown action " + words[0]);
			}
			Bukkit.getServer().dispatchCommand(this, String.join(" ", words).substring(1));
		}
	}

	/**
	 * "X Y Z [YAW PITCH] [ground|air]": fires PlayerMoveEvent from where the player is. Before the
	 * event, isOnGround is what the client sent (by default: a solid block just under the feet).
	 * After it, a cancelled event or a teleport made during it leaves him where he is or was
	 * teleported; otherwise he goes to the event's getTo(). Then his fall distance grows by the
	 * drop of a move made off ground and is reset by a move on ground.
	 */
	private void move(String[] words) {
		int numbers = words.length;
		Boolean ground = null;
		if (words[numbers - 1].equals("ground") || words[numbers - 1].equals("air")) {
			ground = words[--numbers].equals("ground");
		}
		Location from = getLocation();
		Location sent = locationOf(Arrays.copyOf(words, numbers));
		onGround = ground != null ? ground : sent.clone().add(0, -0.01, 0).getBlock().getType().isSolid();
		teleported = false;
		PlayerMoveEvent event = call(new PlayerMoveEvent(this, from, sent.clone()));
		if (!event.isCancelled() && !teleported) {
			location = event.getTo().clone();
		}
		if (onGround) {
			fallDistance = 0;
		} else if (location.getY() < from.getY()) {
			fallDistance += from.getY() - location.getY();
		}
		if (location.distance(sent) != 0) {
			say("is at " + location);
		}
	}

	/** "X Y Z [YAW PITCH]" as a place in his world; his own yaw and pitch where none are given. */
	public Location locationOf(String[] words) {
		return new Location(location.getWorld(), Double.parseDouble(words[0]), Double.parseDouble(words[1]),
				Double.parseDouble(words[2]), words.length > 3 ? Float.parseFloat(words[3]) : location.getYaw(),
				words.length > 4 ? Float.parseFloat(words[4]) : location.getPitch());
	}

	/** Right-clicks the face of the block; not cancelled and holding a block, it is placed there. */
	private void place(Block clicked, BlockFace face) {
		PlayerInteractEvent event = call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, itemInHand, face));
		if (event.isCancelled()) {
			say("place cancelled");
		} else if (event.isBlockInHand()) {
			Block placed = clicked.getRelative(face);
			placed.setType(itemInHand.getType());
			say("places " + itemInHand.getType() + " at " + placed.getLocation());
		}
	}

	/** Clicks a slot of the open inventory; not cancelled, the item leaves the slot. */
	private void click(int slot) {
		if (openInventory == null) {
			throw new IllegalArgumentException(name + " has no inventory open");
		}
		Inventory inventory = openInventory;
		if (call(new InventoryClickEvent(this, inventory, slot)).isCancelled()) {
			say("click cancelled");
		} else if (inventory.getItem(slot) != null) {
			say("takes " + inventory.getItem(slot).getType() + " from slot " + slot);
			inventory.setItem(slot, null);
		}
	}

	private Block blockAt(String[] words, int first) {
		return location.getWorld().getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]),
				Integer.parseInt(words[first + 2]));
	}

	private static boolean on(String word) {
		if (!word.equals("on") && !word.equals("off")) {
			throw new IllegalArgumentException("expected on or off, not " + word);
		}
		return word.equals("on");
	}

	private static <E extends Event> E call(E event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		return event;
	}
}
