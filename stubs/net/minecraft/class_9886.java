// Stand-in for Minecraft's ToolMaterial.
package net.minecraft;

public final class class_9886 {
	public static final class_9886 field_52590 = new class_9886(4.0F);
	/**
	 * Only the damage bonus; the game's material also has durability and mining speed.
	 */
	final float attackDamageBonus;

	private class_9886(float attackDamageBonus) {
		this.attackDamageBonus = attackDamageBonus;
	}
}
