package org.bukkit.persistence;

/** Stand-in for Bukkit's PersistentDataType: the type a tag's value is stored as. */
public record PersistentDataType<T>(Class<T> type) {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);
}
