/* Part of the stand-in for the Minecraft 1.8 server: a thing in the world; the stand-in's only entities are players. */
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Entity {

	protected Location location;
	protected float fallDistance;
	protected boolean onGround = true;

	public Location getLocation() {
		return location.clone();
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public boolean isOnGround() {
		return onGround;
	}

	/** No one dies in the stand-in. */
	public boolean isDead() {
		return false;
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}
}
