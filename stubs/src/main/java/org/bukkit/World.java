package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;

/** Stand-in for a Minecraft world: its blocks, air until set. */
public class World {
    private final UUID uid = UUID.randomUUID();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public UUID getUID() {
        return uid;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }
}
