package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for Bukkit's RecipeChoice: an ingredient, any item of a material or items similar to a copy. */
public interface RecipeChoice {
    record MaterialChoice(Material material) implements RecipeChoice {
    }

    record ExactChoice(ItemStack item) implements RecipeChoice {
        public ExactChoice {
            item = item.clone();
        }
    }
}
