/* Part of the stand-in for the Minecraft 1.8 server: the entity types that the plug-in and the console use. */
package org.bukkit.entity;

public enum EntityType {

	PLAYER;
}
