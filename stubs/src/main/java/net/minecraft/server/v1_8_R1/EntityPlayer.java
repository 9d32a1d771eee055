/* Part of the stand-in for the Minecraft 1.8 server: the server's own record of a player: his connection and his ping in ms. */
package net.minecraft.server.v1_8_R1;

public class EntityPlayer {

	public PlayerConnection playerConnection = new PlayerConnection(this);
	public int ping;
}
