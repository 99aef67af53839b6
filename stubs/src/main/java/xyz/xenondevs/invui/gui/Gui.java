/*
 * A fixed-size item grid, copied slot by slot into one inventory.
 */
package xyz.xenondevs.invui.gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import xyz.xenondevs.invui.item.impl.SimpleItem;

/** Stand-in for InvUI's Gui: a grid of items, shown in an inventory of its size. */
public class Gui {
    private final SimpleItem[] items;
    private final Inventory inventory;

    private Gui(int size) {
        items = new SimpleItem[size];
        inventory = new Inventory(size);
    }

    public static Gui empty(int width, int height) {
        return new Gui(width * height);
    }

    public void setItem(int index, SimpleItem item) {
        items[index] = item;
        inventory.setItem(index, item == null ? null : item.getItemStack());
    }

    public SimpleItem getItem(int index) {
        return items[index];
    }

    public Inventory getInventory() {
        return inventory;
    }
}
