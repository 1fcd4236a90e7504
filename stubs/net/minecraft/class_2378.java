// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.Map;

public interface class_2378<T> {
	// The stand-in's own: the registered entries by id.
	Map<class_2960, T> entries();

	static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
		registry.entries().put(key.id, entry);
		return entry;
	}
}
