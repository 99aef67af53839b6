package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

/** Stand-in for a block of the world: its type and, for a chest or hopper, the inventory it holds. */
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private Inventory inventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        // Setting a chest or hopper type creates a fresh empty inventory, even when the block
        // already held one; in Bukkit, Block, Chest and Container are interfaces rather than
        // classes.
        inventory = type == Material.CHEST ? new Inventory(27) : type == Material.HOPPER ? new Inventory(5) : null;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public BlockState getState() {
        return type == Material.CHEST ? new Chest(inventory) : inventory != null ? new Container(inventory) : new BlockState();
    }
}
