// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(new class_1792(new class_1792.class_1793()));
	private final class_1792 item;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1935 item) {
		this.item = item.method_8389();
	}

	public class_1792 method_7909() {
		return item;
	}

	/**
	 * Unset types give null: unlike the game's stack, no item defaults apply.
	 */
	@SuppressWarnings("unchecked")
	public <T> T method_58694(class_9331<? extends T> type) {
		return (T) components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) components.put(type, value);
	}
}
