package com.garnorel.Items;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A collector chest owned by the player it is given to.
 */
public class CollectorChestItem {
    public ItemStack chest;

    public CollectorChestItem(Player player) {
        chest = CustomItem.create("CollectorChest", player);
    }
}
