/* Part of the stand-in for the Minecraft 1.8 server: the actions that the plug-in and the console use. */
package org.bukkit.event.block;

public enum Action {

	RIGHT_CLICK_BLOCK;
}
