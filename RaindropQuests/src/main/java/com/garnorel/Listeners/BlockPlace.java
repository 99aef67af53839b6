/*
 * Handles block placement when the placed item carries a collector chest or auto-craft hopper ID.
 * It records the block in the settings block list and stores a BlockInventory under the block's
 * location in the matching access map. The owner comes from the item's "player" tag, falling back
 * to the placer. With mcMMO on, the owner's party members are copied in, and party access starts
 * off.
 */
package com.garnorel.Listeners;

import com.garnorel.RaindropQuests;
import com.garnorel.Records.BlockInventory;
import com.gmail.nossr50.api.PartyAPI;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

/**
 * Records a placed collector chest or auto-craft hopper, with its owner: the item's "player" tag, else
 * the placer.
 */
public class BlockPlace implements Listener {
    @EventHandler
    public void onBlockPlace(@NotNull BlockPlaceEvent event) {
        ItemMeta meta = event.getItemInHand().getItemMeta();
        if (meta == null) {
            return;
        }
        // An item without an ID tag gets "", which matches neither kind and ends the handler.
        String id = Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING), "");
        HashMap<Location, BlockInventory> inventories;
        // The comparison ignores case, so "collectorchest" also counts.
        if (id.equalsIgnoreCase("CollectorChest")) {
            inventories = RaindropQuests.getInstance().settings.collectorInventories;
        } else if (id.equalsIgnoreCase("AutoCraftHopper")) {
            inventories = RaindropQuests.getInstance().settings.hopperInventories;
        } else {
            return;
        }
        Block block = event.getBlockPlaced();
        // Fully qualified because the plugin's Block type clashes with the imported Bukkit Block.
        RaindropQuests.getInstance().settings.blocks.add(new com.garnorel.Items.Block.Block(id, block.getX(), block.getY(), block.getZ(), block.getWorld().getUID()));
        UUID owner = UUID.fromString(Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING), event.getPlayer().getUniqueId().toString()));
        // Copied into a new LinkedHashMap, so later changes to the party do not reach the stored
        // record.
        LinkedHashMap<UUID, String> party = RaindropQuests.getInstance().settings.mcMMO ? new LinkedHashMap<>(PartyAPI.getMembersMap(Bukkit.getPlayer(owner))) : null;
        HashMap<String, Integer> trusted = new HashMap<>();
        trusted.put("party", 0);
        inventories.put(block.getLocation(), new BlockInventory(owner, party, trusted));
    }
}
