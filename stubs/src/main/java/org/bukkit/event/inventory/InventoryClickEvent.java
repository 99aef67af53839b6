package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's InventoryClickEvent: who clicked which slot of which inventory. */
public class InventoryClickEvent extends Event {
    private final Entity whoClicked;
    private final Inventory inventory;
    private final int slot;

    /**
     * Bukkit's takes a view, slot type, click and action instead of an inventory.
     */
    public InventoryClickEvent(Entity whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Entity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getSlot() {
        return slot;
    }
}
