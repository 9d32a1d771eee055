/* Part of the stand-in for the Minecraft 1.8 server: a loaded plug-in, as events are registered for it. */
package org.bukkit.plugin;

public interface Plugin {
}
