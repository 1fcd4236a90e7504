// Stand-in for Minecraft's World.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
	public boolean field_9236;
	/**
	 * Each world makes its own server here, whereas the game's worlds share one.
	 */
	private final MinecraftServer server = new MinecraftServer();

	public MinecraftServer method_8503() {
		return server;
	}
}
