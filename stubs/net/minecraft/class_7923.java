// Stand-in for Minecraft's Registries.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
	private static final Map<class_2960, class_1792> ITEMS = new HashMap<>();
	/**
	 * A plain map: a duplicate id overwrites, where the game's registry throws.
	 */
	public static final class_7922<class_1792> field_41178 = () -> ITEMS;
}
