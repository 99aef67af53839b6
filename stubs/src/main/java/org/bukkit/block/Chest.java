package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's Chest: the state of a chest block. */
public class Chest extends Container {
    public Chest(Inventory inventory) {
        super(inventory);
    }
}
