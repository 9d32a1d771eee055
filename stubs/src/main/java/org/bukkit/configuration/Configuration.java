/* Part of the stand-in for the Minecraft 1.8 server: a set of settings. */
package org.bukkit.configuration;

public interface Configuration {
}
