package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for Bukkit's Location: a world and block coordinates, equal by value. */
public record Location(World world, int x, int y, int z) {
    public World getWorld() {
        return world;
    }

    public Block getBlock() {
        return world.getBlockAt(x, y, z);
    }
}
