/*
 * Shared helpers: colour-code translation for text and lists, loading a player's passive flags
 * from the database into the settings map, and the stone condensing that the "condense" passive
 * switches on.
 */
package com.garnorel;

import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Misc {
    /**
     * Applies "&" colour codes.
     */
    public String translateText(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public List<String> translateTextList(List<String> list) {
        return list.stream().map(this::translateText).toList();
    }

    /**
     * Makes the player's database row if they are new, then keeps their passives, read from it.
     */
    public void loadPlayerStatus(UUID uuid) {
        Settings settings = RaindropQuests.getInstance().settings;
        RaindropQuests.getInstance().dbInterface2.addPlayer(uuid.toString());
        PassiveStatus status = new PassiveStatus();
        for (String passive : settings.passives.keySet()) {
            // Each column is read under its configured name but stored under the lowercase name,
            // so checkForCondensedItem finds it as "condense".
            status.setPassiveStatus(passive.toLowerCase(), RaindropQuests.getInstance().dbInterface2.getIntColumn(RaindropQuests.getInstance().dbInterface2.getMain(), passive, "uuid", uuid.toString()));
        }
        settings.playerPassiveStatusMap.put(uuid, status);
    }

    /**
     * With the player's "condense" passive on, every nine of a stone tier become one of the next, from
     * plain items of weak stone's material up to brimstone.
     */
    public void checkForCondensedItem(Player player) {
        Settings settings = RaindropQuests.getInstance().settings;
        PassiveStatus status = settings.playerPassiveStatusMap.get(player.getUniqueId());
        // A player who was never loaded has no status and is skipped, the same as one with the
        // passive off.
        if (status == null || status.getPassiveStatus("condense") != 1) {
            return;
        }
        PlayerInventory inventory = player.getInventory();
        // The first tier is the plain item of weak stone's material, not the custom weak stone
        // item.
        ItemStack tier = new ItemStack(Material.valueOf(settings.itemInfo.get("weakstone").material()));
        // Each pass condenses the current tier into the named one, which then becomes the tier:
        // plain to weak, weak to petty, petty to hard, hard to roof rock, and roof rock to
        // brimstone.
        for (String next : List.of("weakstone", "pettystone", "hardstone", "roofrock", "brimstone")) {
            int amount = 0;
            for (ItemStack item : inventory.getContents()) {
                if (tier.isSimilar(item)) {
                    amount += item.getAmount();
                }
            }
            ItemStack taken = tier.clone();
            // Only whole nines are taken: 20 items remove 18 and add 2 of the next tier, leaving
            // 2.
            taken.setAmount(amount / 9 * 9);
            inventory.removeItem(taken);
            tier = settings.customItemMap.get(next);
            ItemStack condensed = tier.clone();
            condensed.setAmount(amount / 9);
            inventory.addItem(condensed);
        }
    }
}
