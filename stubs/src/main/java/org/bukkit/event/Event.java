/* Part of the stand-in for the Minecraft 1.8 server: something that happened, handed to every listener; any event may be cancelled. */
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
