// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
	private final Map<String, Object> entries = new HashMap<>();

	public void method_10569(String key, int value) {
		entries.put(key, value);
	}

	public void method_10556(String key, boolean value) {
		entries.put(key, value);
	}

	public Optional<Integer> method_10550(String key) {
		return get(key, Integer.class);
	}

	public Optional<Boolean> method_10577(String key) {
		return get(key, Boolean.class);
	}

	/**
	 * Types must match: unlike the game's numeric tags, a boolean never reads as an int.
	 */
	private <T> Optional<T> get(String key, Class<T> type) {
		return Optional.ofNullable(entries.get(key)).filter(type::isInstance).map(type::cast);
	}

	class_2487 copy() {
		class_2487 copy = new class_2487();
		copy.entries.putAll(entries);
		return copy;
	}
}
