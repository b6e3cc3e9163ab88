// Stand-in for Minecraft 1.21.8: Registry, a map of ids to entries that refuses a second entry under one id.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
	private final class_5321<class_2378<T>> key;
	private final Map<class_2960, T> entries = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new IdentityHashMap<>();

	class_2378(class_5321<class_2378<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
		if (!key.registry().equals(registry.key.value())) {
			throw new IllegalArgumentException(key + " does not belong to " + registry.key.value());
		}
		return method_10230(registry, key.value(), entry);
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		if (registry.entries.containsKey(id)) {
			throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.value());
		}
		registry.entries.put(id, entry);
		registry.ids.put(entry, id);
		return entry;
	}

	public T method_63535(class_2960 id) {
		return entries.get(id);
	}

	public class_2960 method_10221(T entry) {
		return ids.get(entry);
	}

	public class_6880<T> method_47983(T entry) {
		if (!ids.containsKey(entry)) {
			throw new IllegalStateException("Not registered in " + key.value() + ": " + entry);
		}
		return new class_6880<>(entry);
	}
}
