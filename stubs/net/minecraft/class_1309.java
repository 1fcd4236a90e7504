// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1309 extends class_1297 {
	private final float maxHealth;
	private float health;
	public class_1799 mainHand = class_1799.field_8037;
	public class_1799 offHand = class_1799.field_8037;
	public final List<class_1293> effects = new ArrayList<>();

	protected class_1309(class_1937 world, float maxHealth) {
		super(world);
		this.maxHealth = health = maxHealth;
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = Math.max(0.0F, Math.min(health, maxHealth));
	}

	/**
	 * Unlike the game's heal, which does nothing at 0 health, this raises a dead entity too.
	 */
	public void method_6025(float amount) {
		method_6033(health + amount);
	}

	public boolean method_5805() {
		return health > 0.0F;
	}

	public class_1799 method_6047() {
		return mainHand;
	}

	public class_1799 method_6079() {
		return offHand;
	}

	public boolean method_6092(class_1293 effect) {
		return effects.add(effect);
	}

	// Damage lands only on a living entity.
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (!method_5805())
			return false;
		method_6033(health - amount);
		return true;
	}
}
