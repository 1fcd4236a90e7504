// Stand-in for Minecraft's Item.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 implements class_1935 {
	final float attackDamage;

	public class_1792(class_1793 settings) {
		attackDamage = settings.attackDamage;
	}

	public class_1792 method_8389() {
		return this;
	}

	public boolean method_7886(class_1799 stack) {
		return false;
	}

	public class_1799 method_7854() {
		return new class_1799(this);
	}

	public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> tooltip,
			class_1836 type) {
	}

	public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
	}

	public interface class_9635 {
	}

	public static class class_1793 {
		float attackDamage;

		/**
		 * Ignores the key, which the game's settings store and an item needs to build.
		 */
		public class_1793 method_63686(class_5321<class_1792> key) {
			return this;
		}

		// Sword settings: the attack damage adds the material's bonus.
		public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
			this.attackDamage = attackDamage + material.attackDamageBonus;
			return this;
		}
	}
}
