/* Part of the stand-in for the Minecraft 1.8 server: what may own an inventory. */
package org.bukkit.inventory;

public interface InventoryHolder {
}
