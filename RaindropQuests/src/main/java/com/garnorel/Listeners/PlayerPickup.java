/*
 * Runs misc.checkForCondensedItem for the acting player on movement, item pickup, item drop and
 * inventory clicks, so the check follows any inventory change. Each handler only passes the player
 * on, and entities that are not players are ignored.
 */
package com.garnorel.Listeners;

import com.garnorel.RaindropQuests;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.jetbrains.annotations.NotNull;

public class PlayerPickup implements Listener {
    //When the player interacts with Inventory
    //When the player glides
    //When the player picks up an item
    //On item drop by a player
    @EventHandler
    public void onPlayerGlide(@NotNull PlayerMoveEvent event) {
        // PlayerMoveEvent fires on every small movement or head turn, so this check runs very
        // often.
        Player player = event.getPlayer();
        RaindropQuests.getInstance().misc.checkForCondensedItem(player);
    }

    @EventHandler
    public void onPlayerPickupItem(@NotNull EntityPickupItemEvent event) {
        // Non-player entities picking up items are skipped.
        if (event.getEntity() instanceof Player player) {
            RaindropQuests.getInstance().misc.checkForCondensedItem(player);
        }
    }

    @EventHandler
    public void onPlayerDropItem(@NotNull EntityDropItemEvent event) {
        if (event.getEntity() instanceof Player player) {
            RaindropQuests.getInstance().misc.checkForCondensedItem(player);
        }
    }

    @EventHandler
    public void onInventoryClick(@NotNull InventoryClickEvent event) {
        // Only a Player clicker is checked.
        if (event.getWhoClicked() instanceof Player player) {
            RaindropQuests.getInstance().misc.checkForCondensedItem(player);
        }
    }
}
