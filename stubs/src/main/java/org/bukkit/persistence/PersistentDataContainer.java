package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's PersistentDataContainer: an item's typed tags, equal by value. */
public record PersistentDataContainer(Map<NamespacedKey, Object> values) {
    public PersistentDataContainer() {
        this(new HashMap<>());
    }

    public <T> boolean has(NamespacedKey key, PersistentDataType<T> type) {
        return type.type().isInstance(values.get(key));
    }

    public <T> T get(NamespacedKey key, PersistentDataType<T> type) {
        // Null on a type mismatch here; Bukkit throws IllegalArgumentException instead.
        return has(key, type) ? type.type().cast(values.get(key)) : null;
    }

    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) {
        values.put(key, value);
    }
}
