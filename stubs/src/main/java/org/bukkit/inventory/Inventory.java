package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Stand-in for Bukkit's Inventory: slots of stacks up to 64; a stack of amount 0 or less counts as empty. */
public class Inventory {
    protected final ItemStack[] slots;

    public Inventory(int size) {
        slots = new ItemStack[size];
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return getContents()[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public ItemStack[] getContents() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && (slots[i].getAmount() <= 0 || slots[i].getType() == Material.AIR)) {
                slots[i] = null;
            }
        }
        return slots.clone();
    }

    public int firstEmpty() {
        ItemStack[] contents = getContents();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /** Fills similar stacks to 64, then empty slots; what does not fit is handed back by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            ItemStack[] contents = getContents();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                    if (pass == 0 && items[i].isSimilar(contents[slot]) || pass == 1 && contents[slot] == null) {
                        if (contents[slot] == null) {
                            contents[slot] = slots[slot] = items[i].clone();
                            contents[slot].setAmount(0);
                        }
                        // Every material stacks to 64 here; Bukkit caps each stack at the item's
                        // own maximum stack size, which is lower for many items.
                        int moved = Math.min(amount, 64 - contents[slot].getAmount());
                        contents[slot].setAmount(contents[slot].getAmount() + Math.max(moved, 0));
                        amount -= Math.max(moved, 0);
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    /** Takes up to each stack's amount from similar stacks; what was not found is handed back. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (ItemStack item : getContents()) {
                if (amount > 0 && items[i].isSimilar(item)) {
                    int taken = Math.min(amount, item.getAmount());
                    item.setAmount(item.getAmount() - taken);
                    amount -= taken;
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        getContents();
        return left;
    }

    public void remove(Material material) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].getType() == material) {
                slots[i] = null;
            }
        }
    }
}
