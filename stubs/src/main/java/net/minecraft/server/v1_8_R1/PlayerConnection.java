/* Part of the stand-in for the Minecraft 1.8 server: a player's connection, pointing back at him. */
package net.minecraft.server.v1_8_R1;

public class PlayerConnection {

	public EntityPlayer player;

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
	}
}
