/*
 * Builds an unbound wand from the "wirelesswand" item config entry.
 */
package com.garnorel.Items;

import org.bukkit.inventory.ItemStack;

public class WirelessWand {
    public ItemStack create() {
        return CustomItem.create("WirelessWand", null);
    }
}
