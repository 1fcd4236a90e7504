// Stand-in for Minecraft's Entity.
package net.minecraft;

public abstract class class_1297 {
	private final class_1937 world;
	public float fireSeconds;

	protected class_1297(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_37908() {
		return world;
	}

	/**
	 * Stores the seconds as given; the game converts them to fire ticks instead.
	 */
	public void method_5639(float seconds) {
		fireSeconds = seconds;
	}
}
