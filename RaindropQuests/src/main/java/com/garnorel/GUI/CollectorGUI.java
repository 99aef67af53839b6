/*
 * Builds InvUI windows that mirror a container block. Each stored stack becomes a clickable item
 * that moves the stack into the clicker's inventory and clears it from both the block and the
 * window. The owner also gets a lever that flips the block's party access. The access map and
 * window map are passed in, so collector chests and auto-craft hoppers run through the same code
 * with their own state.
 */
package com.garnorel.GUI;

import com.garnorel.RaindropQuests;
import com.garnorel.Records.BlockInventory;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Container;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

/**
 * The window of a collector chest.
 */
public class CollectorGUI {
    /**
     * Last slot of the 9 by 4 window built below, which has slots 0 to 35.
     */
    private static final int PARTY_SLOT = 35;

    public void createCollectorGUI(Player player, boolean owner, Location location, String arg4, String arg5, boolean arg6, Object arg7) {
        createBlockGUI(player, owner, location, "Collector Chest", RaindropQuests.getInstance().settings.collectorInventories, RaindropQuests.getInstance().settings.collectorWindows);
    }

    /**
     * Shows the block's items, a click moving that stack into the viewer's inventory, and for the owner
     * the party toggle. The window is kept under the block's location while it is open.
     */
    protected void createBlockGUI(Player player, boolean owner, Location location, String title, HashMap<Location, BlockInventory> inventories, HashMap<Location, Window> windows) {
        Inventory inventory = ((Container) location.getBlock().getState()).getInventory();
        // Nine columns by four rows gives 36 slots, and block slot numbers are reused directly as
        // window slots.
        Gui gui = Gui.empty(9, 4);
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            // Copied because the click lambda needs an effectively final slot number.
            int index = slot;
            if (inventory.getItem(index) != null) {
                gui.setItem(index, new SimpleItem(inventory.getItem(index), click -> {
                    // Checked again at click time because the block slot may have been emptied
                    // after the window was built.
                    if (inventory.getItem(index) != null) {
                        click.getPlayer().getInventory().addItem(inventory.getItem(index));
                        inventory.setItem(index, null);
                        gui.setItem(index, null);
                    }
                }));
            }
        }
        if (owner) {
            // The trusted map comes from the block's record in the given access map, so the lever
            // changes that record itself.
            gui.setItem(PARTY_SLOT, partyToggle(gui, inventories.get(location).trusted()));
        }
        Window window = Window.single().setViewer(player).setTitle(title).setGui(gui).build();
        // Replaces any window stored earlier for the same location.
        windows.put(location, window);
        window.open();
    }

    /**
     * Switches trusted "party" between 1 and 0, its name showing which.
     */
    private SimpleItem partyToggle(Gui gui, HashMap<String, Integer> trusted) {
        ItemStack item = new ItemStack(Material.LEVER);
        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        meta.setDisplayName("Party access: " + (trusted.get("party") == 1 ? "on" : "off"));
        item.setItemMeta(meta);
        return new SimpleItem(item, click -> {
            // Flips 1 to 0 and 0 to 1, then puts a rebuilt lever in the same slot so its name
            // shows the new value.
            trusted.put("party", 1 - trusted.get("party"));
            gui.setItem(PARTY_SLOT, partyToggle(gui, trusted));
        });
    }
}
