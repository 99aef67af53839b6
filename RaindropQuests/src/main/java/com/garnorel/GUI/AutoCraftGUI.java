/*
 * Opens the shared block window for an auto-craft hopper, passing on the player, owner flag and
 * location along with the hopper access map and the hopper window map.
 */
package com.garnorel.GUI;

import com.garnorel.RaindropQuests;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The window of an auto-craft hopper.
 */
public class AutoCraftGUI extends CollectorGUI {
    public void createAutoCraftGUI(Player player, boolean owner, Location location, String arg4, String arg5, boolean arg6, Object arg7) {
        createBlockGUI(player, owner, location, "Auto-Craft Hopper", RaindropQuests.getInstance().settings.hopperInventories, RaindropQuests.getInstance().settings.hopperWindows);
    }
}
