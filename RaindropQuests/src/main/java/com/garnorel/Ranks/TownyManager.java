package com.garnorel.Ranks;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.object.Town;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TownyManager {
    /**
     * True when the location lies in a town of which the player is a resident.
     */
    public boolean checkForTown(Player player, Location location) {
        Town town = TownyAPI.getInstance().getTown(location);
        return town != null && town.hasResident(player);
    }
}
