package com.palmergames.bukkit.towny.object;

import java.util.List;

import org.bukkit.entity.Player;

/** Stand-in for a Towny town: its name and its residents' names. */
public class Town {
    private final String name;
    private final List<String> residents;

    public Town(String name, List<String> residents) {
        this.name = name;
        this.residents = residents;
    }

    public String getName() {
        return name;
    }

    public boolean hasResident(Player player) {
        return residents.stream().anyMatch(player.getName()::equalsIgnoreCase);
    }
}
