package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's static access to the running server. */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Only an exact name matches here, in any case; Bukkit's getPlayer also matches name prefixes.
     */
    public static Player getPlayer(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static Player getPlayer(UUID uuid) {
        return server.players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public static int broadcastMessage(String message) {
        server.print("broadcast", message);
        return server.players.size();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
