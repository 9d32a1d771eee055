/* Part of the stand-in for the Minecraft 1.8 server: an object whose @EventHandler methods receive events. */
package org.bukkit.event;

public interface Listener {
}
