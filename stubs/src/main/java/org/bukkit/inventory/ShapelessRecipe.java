package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's ShapelessRecipe: ingredients in any place. */
public class ShapelessRecipe extends Recipe {
    private final List<RecipeChoice> choices = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    public ShapelessRecipe addIngredient(RecipeChoice choice) {
        // No limit here; Bukkit throws past nine ingredients.
        choices.add(choice);
        return this;
    }

    public List<RecipeChoice> getChoiceList() {
        return choices;
    }
}
