// Server internals stand-in.
package net.minecraft.server.v1_8_R3;

/**
 * It takes its connection in the constructor, while the server class gets it assigned later.
 */
public class EntityPlayer {
	public PlayerConnection playerConnection;
	public EntityPlayer(PlayerConnection playerConnection) { this.playerConnection = playerConnection; }
}
