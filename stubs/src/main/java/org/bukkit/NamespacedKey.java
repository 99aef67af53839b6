package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's NamespacedKey: a plug-in's name and a key, both lower case. */
public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getName().toLowerCase(), key.toLowerCase());
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
