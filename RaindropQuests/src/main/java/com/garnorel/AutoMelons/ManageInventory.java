/*
 * Condenses melon slices in an inventory into melon blocks. condense decides from the free-slot
 * state and the allowFullInventory setting whether to go ahead. runMelonCondense then counts every
 * slice, converts the count with the division helpers, removes all slice stacks and adds back full
 * 64-block stacks, a partial block stack and the leftover slices.
 */
package com.garnorel.AutoMelons;

import com.garnorel.RaindropQuests;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class ManageInventory {

    /**
     * Adds up the amount of every non-null slot holding slices; getContents gives null for empty
     * slots.
     */
    public int getTotalSlices(@NotNull Inventory inventory) {
        int amount = 0;
        for (ItemStack item : inventory.getContents()) {
            if (item != null) {
                if (item.getType() == Material.MELON_SLICE) {
                    amount += item.getAmount();
                }
            }
        }
        return amount;
    }

    public int getRemainderSlices(int amount) {
        return amount % 9;
    }

    public int getRemainderMelons(int amount) {
        return amount % 64;
    }

    public int getTotalMelons(int amount) {
        // Get melons from amount of slices
        return amount / 9;
    }

    public int getMelonStacks(int amount) {
        // Get total amount of full stacks of melons from the amount of melons
        return amount / 64;
    }

    public boolean condense(@NotNull Inventory inventory) {
        // firstEmpty returns -1 when no slot is free, so a full inventory goes ahead only if
        // allowFullInventory is set.
        if (inventory.firstEmpty() != -1) {
            return runMelonCondense(inventory);
        } else if (inventory.firstEmpty() == -1 && RaindropQuests.getInstance().settings.autoMelonsConfig.allowFullInventory()) {
            return runMelonCondense(inventory);
        } else {
            return false;
        }
    }

    private boolean runMelonCondense(Inventory inventory) {
        int total = getTotalSlices(inventory);
        // A total of nine or fewer slices stops here unless useEmpty is set.
        if (!(total > 9) && !RaindropQuests.getInstance().settings.autoMelonsConfig.useEmpty()) {
            return false;
        }
        // For example, 600 slices give 66 blocks and 6 leftover slices (600 / 9 and 600 % 9), and
        // 66 blocks give 1 full stack and 2 loose blocks.
        int totalMelons = getTotalMelons(total);
        int remainingSlices = getRemainderSlices(total);
        int totalMelonStacks = getMelonStacks(totalMelons);
        int remainingMelons = getRemainderMelons(totalMelons);

        // All slice stacks are removed before anything is added back, so total is the only
        // remaining record of how many slices there were.
        inventory.remove(Material.MELON_SLICE);
        ItemStack melonStacks = new ItemStack(Material.MELON, 64);
        ItemStack melons = new ItemStack(Material.MELON, remainingMelons);
        ItemStack slices = new ItemStack(Material.MELON_SLICE, remainingSlices);

        for (int i = 0; i < totalMelonStacks; i++) {
            inventory.addItem(melonStacks);
        }
        inventory.addItem(melons);
        inventory.addItem(slices);

        return true;
    }
}
