package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's Container: the state of a block that holds an inventory, such as a hopper. */
public class Container extends BlockState {
    private final Inventory inventory;

    public Container(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
