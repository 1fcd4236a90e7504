// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
	/**
	 * Public fields here; the game's class keeps them private behind getters.
	 */
	public final class_6880<class_1291> effect;
	public final int duration;
	public final int amplifier;

	public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}
}
