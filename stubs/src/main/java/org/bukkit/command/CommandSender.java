/* Part of the stand-in for the Minecraft 1.8 server: whoever types a command, a player or the console. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
