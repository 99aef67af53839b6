package com.garnorel.Listeners;

import com.garnorel.RaindropQuests;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.jetbrains.annotations.NotNull;

public class PlayerJoined implements Listener {
    /**
     * Event listener for player join events. <br>
     *
     * @param event The PlayerJoinEvent triggered when a player joins the server.
     */
    @EventHandler
    public void onJoin(@NotNull PlayerJoinEvent event) {
        // The player's status is loaded first, then their inventory is checked for condensed
        // items.
        RaindropQuests.getInstance().misc.loadPlayerStatus(event.getPlayer().getUniqueId());
        RaindropQuests.getInstance().misc.checkForCondensedItem(event.getPlayer());
    }
}
