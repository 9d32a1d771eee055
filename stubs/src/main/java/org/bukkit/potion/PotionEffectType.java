/* Part of the stand-in for the Minecraft 1.8 server: the potion effects that the plug-in and the console use. */
package org.bukkit.potion;

public enum PotionEffectType {

	SPEED, BLINDNESS;
}
