package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's ShapedRecipe: rows of ingredient keys and the choice of each key. */
public class ShapedRecipe extends Recipe {
    private String[] shape;
    private final Map<Character, RecipeChoice> choices = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    /**
     * Unchecked here; Bukkit requires one to three rows of equal length, at most three wide.
     */
    public ShapedRecipe shape(String... shape) {
        this.shape = shape;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material material) {
        return setIngredient(key, new RecipeChoice.MaterialChoice(material));
    }

    public ShapedRecipe setIngredient(char key, RecipeChoice choice) {
        choices.put(key, choice);
        return this;
    }

    public String[] getShape() {
        return shape;
    }

    public Map<Character, RecipeChoice> getChoiceMap() {
        return choices;
    }
}
