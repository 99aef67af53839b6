package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's BlockPlaceEvent: a player placed a block from the item in hand. */
public class BlockPlaceEvent extends Event {
    private final Player player;
    private final Block block;
    private final ItemStack itemInHand;

    /**
     * Bukkit's constructor also takes the replaced state, the block placed against, and more.
     */
    public BlockPlaceEvent(Player player, Block block, ItemStack itemInHand) {
        this.player = player;
        this.block = block;
        this.itemInHand = itemInHand;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlockPlaced() {
        return block;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
