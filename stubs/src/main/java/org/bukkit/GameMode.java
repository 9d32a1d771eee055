/* Part of the stand-in for the Minecraft 1.8 server: the game modes that the plug-in and the console use. */
package org.bukkit;

public enum GameMode {

	SURVIVAL, CREATIVE, ADVENTURE;
}
