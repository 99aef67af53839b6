/*
 * Opens a Gui's inventory for one viewer and sends each click in that inventory to the item in the
 * clicked slot.
 */
package xyz.xenondevs.invui.window;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.impl.SimpleItem;

/**
 * Stand-in for InvUI's Window: shows a Gui to one viewer, open while the viewer has its inventory
 * open; a click on it, through the server's InventoryClickEvent, reaches the clicked item.
 */
public class Window implements Listener {
    private final Player viewer;
    /**
     * This stub stores the title but never shows it, unlike InvUI, which shows it as the window's
     * title.
     */
    private final String title;
    private final Gui gui;

    private Window(Player viewer, String title, Gui gui) {
        this.viewer = viewer;
        this.title = title;
        this.gui = gui;
    }

    public static Builder single() {
        return new Builder();
    }

    public void open() {
        viewer.openInventory(gui.getInventory());
        Bukkit.getPluginManager().registerEvents(this, null);
    }

    public boolean isOpen() {
        return viewer.getOpenInventory() == gui.getInventory();
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (isOpen() && event.getInventory() == gui.getInventory()) {
            event.setCancelled(true);
            SimpleItem item = gui.getItem(event.getSlot());
            if (item != null) {
                item.handleClick(new SimpleItem.Click(viewer));
            }
        }
    }

    public static class Builder {
        private Player viewer;
        private String title;
        private Gui gui;

        public Builder setViewer(Player viewer) {
            this.viewer = viewer;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setGui(Gui gui) {
            this.gui = gui;
            return this;
        }

        public Window build() {
            return new Window(viewer, title, gui);
        }
    }
}
