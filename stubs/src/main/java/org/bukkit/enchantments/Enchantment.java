/* Part of the stand-in for the Minecraft 1.8 server: the enchantments that the plug-in and the console use. */
package org.bukkit.enchantments;

public enum Enchantment {

	KNOCKBACK, DIG_SPEED;
}
