/*
 * Claims live only in memory here, made by claim; Towny saves its claims.
 */
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.Town;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

/** Stand-in for Towny's API: which town owns the 16 by 16 chunk of a location. */
public final class TownyAPI {
    private static final TownyAPI INSTANCE = new TownyAPI();
    private final Map<List<Object>, Town> claims = new HashMap<>();

    public static TownyAPI getInstance() {
        return INSTANCE;
    }

    public Town getTown(Location location) {
        return claims.get(chunk(location));
    }

    public void claim(Location location, Town town) {
        claims.put(chunk(location), town);
    }

    private List<Object> chunk(Location location) {
        return List.of(location.getWorld(), location.x() >> 4, location.z() >> 4);
    }
}
