/* Part of the stand-in for the Minecraft 1.8 server: a human entity; every one is a Player. */
package org.bukkit.entity;

public abstract class HumanEntity extends Entity {
}
