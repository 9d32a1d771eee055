/* Part of the stand-in for the Minecraft 1.8 server: the inventory types that the plug-in and the console use. */
package org.bukkit.event.inventory;

public enum InventoryType {

	CHEST;
}
