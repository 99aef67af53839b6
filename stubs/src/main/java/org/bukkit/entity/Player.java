package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a Minecraft player: an offline-mode UUID from the name, granted permissions ("*" grants
 * all), an inventory, sneaking, and the inventory of a window they have open.
 */
public class Player extends Entity implements CommandSender {
    private final String name;
    private final UUID uuid;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean sneaking;
    private Inventory openInventory;

    public Player(String name) {
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void addPermission(String permission) {
        permissions.add(permission.toLowerCase());
    }

    public boolean hasPermission(String permission) {
        // Bukkit gives "*" no special meaning, and for a permission not granted it uses that
        // permission's default rather than false.
        return permissions.contains("*") || permissions.contains(permission.toLowerCase());
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print(name, message);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    /**
     * Null when nothing is open; Bukkit returns an InventoryView, never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }
}
