/*
 * Builds five tiers of compressed stone, each a single item whose material, name and lore come
 * from the plugin's itemInfo settings. It registers a shaped recipe turning nine of each tier into
 * one of the next, plus a shapeless recipe turning one back into nine. Ingredients are matched as
 * exact items, so the tags and display data set here are what keep the tiers apart. The tiers are
 * built in order because each recipe needs the tier before it. The return recipes briefly raise
 * the shared item fields to nine before setting them back to one.
 */
package com.garnorel.Items;

import com.garnorel.RaindropQuests;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class Stone {
    /**
     * Template items for each tier, filled in by registerStoneRecipes; they are null until it runs
     * and left at an amount of one when it returns.
     */
    public ItemStack weakStoneItem;
    public ItemStack pettyStoneItem;
    public ItemStack hardStoneItem;
    public ItemStack roofRockItem;
    public ItemStack brimstoneItem;

    /**
     * Each tier follows the same steps: create the item from the configured material, set the
     * translated name and lore, add the two tags, then make a 3x3 recipe of the tier below.
     * Settings keys are the tier names lowercased, e.g. "WeakStone" becomes "weakstone". A missing
     * key fails with a NullPointerException, and a material name that is not a Material constant
     * fails with an IllegalArgumentException from Material.valueOf.
     */
    public void registerStoneRecipes() {
        //Weak Stone
        NamespacedKey weakStoneKey = new NamespacedKey(RaindropQuests.getInstance(), "raindropweakstone");
        weakStoneItem = new ItemStack(Material.valueOf(RaindropQuests.getInstance().settings.itemInfo.get("WeakStone".toLowerCase()).material()));
        ItemMeta weakStoneItemMeta = weakStoneItem.getItemMeta();
        assert weakStoneItemMeta != null;
        weakStoneItemMeta.setDisplayName(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.itemInfo.get("WeakStone".toLowerCase()).name()));
        // The lore variable is reused for every tier, each time replaced before use.
        List<String> lore = RaindropQuests.getInstance().settings.itemInfo.get("WeakStone".toLowerCase()).lore();
        weakStoneItemMeta.setLore(RaindropQuests.getInstance().misc.translateTextList(lore));
        PersistentDataContainer weakStone = weakStoneItemMeta.getPersistentDataContainer();
        // ID differs per tier while raindropcustom holds "Condense" for all five, so one tag tells
        // the tier and the other is shared.
        weakStone.set(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING, "weakStone");
        weakStone.set(new NamespacedKey(RaindropQuests.getInstance(), "raindropcustom"), PersistentDataType.STRING, "Condense");
        weakStoneItem.setItemMeta(weakStoneItemMeta);
        // Every shaped recipe uses all nine slots with the same ingredient, so only a full 3x3
        // grid of one tier matches.
        ShapedRecipe weakStoneRecipe = new ShapedRecipe(weakStoneKey, weakStoneItem);
        weakStoneRecipe.shape("SSS", "SSS", "SSS");
        // The base tier takes nine plain items of its configured material. Weak stone itself has
        // that material too, but its meta keeps it out of this ExactChoice.
        weakStoneRecipe.setIngredient('S', new RecipeChoice.ExactChoice(new ItemStack(Material.valueOf(RaindropQuests.getInstance().settings.itemInfo.get("WeakStone".toLowerCase()).material()))));
        //Petty Stone
        NamespacedKey pettyStoneKey = new NamespacedKey(RaindropQuests.getInstance(), "raindroppettystone");
        pettyStoneItem = new ItemStack(Material.valueOf(RaindropQuests.getInstance().settings.itemInfo.get("PettyStone".toLowerCase()).material()));
        ItemMeta pettyStoneItemMeta = pettyStoneItem.getItemMeta();
        assert pettyStoneItemMeta != null;
        pettyStoneItemMeta.setDisplayName(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.itemInfo.get("PettyStone".toLowerCase()).name()));
        lore = RaindropQuests.getInstance().settings.itemInfo.get("PettyStone".toLowerCase()).lore();
        pettyStoneItemMeta.setLore(RaindropQuests.getInstance().misc.translateTextList(lore));
        PersistentDataContainer pettyStone = pettyStoneItemMeta.getPersistentDataContainer();
        pettyStone.set(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING, "pettyStone");
        pettyStone.set(new NamespacedKey(RaindropQuests.getInstance(), "raindropcustom"), PersistentDataType.STRING, "Condense");
        pettyStoneItem.setItemMeta(pettyStoneItemMeta);
        ShapedRecipe pettyStoneRecipe = new ShapedRecipe(pettyStoneKey, pettyStoneItem);
        pettyStoneRecipe.shape("SSS", "SSS", "SSS");
        // The ingredient is the finished weak stone with its meta, so weakStoneItem must be fully
        // built before this line; plain items of the same material do not match.
        pettyStoneRecipe.setIngredient('S', new RecipeChoice.ExactChoice(weakStoneItem));
        //Hard Stone
        NamespacedKey hardStoneKey = new NamespacedKey(RaindropQuests.getInstance(), "raindrophardstone");
        hardStoneItem = new ItemStack(Material.valueOf(RaindropQuests.getInstance().settings.itemInfo.get("HardStone".toLowerCase()).material()));
        ItemMeta hardStoneItemMeta = hardStoneItem.getItemMeta();
        assert hardStoneItemMeta != null;
        hardStoneItemMeta.setDisplayName(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.itemInfo.get("HardStone".toLowerCase()).name()));
        lore = RaindropQuests.getInstance().settings.itemInfo.get("HardStone".toLowerCase()).lore();
        hardStoneItemMeta.setLore(RaindropQuests.getInstance().misc.translateTextList(lore));
        PersistentDataContainer hardStone = hardStoneItemMeta.getPersistentDataContainer();
        hardStone.set(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING, "hardStone");
        hardStone.set(new NamespacedKey(RaindropQuests.getInstance(), "raindropcustom"), PersistentDataType.STRING, "Condense");
        hardStoneItem.setItemMeta(hardStoneItemMeta);
        ShapedRecipe hardStoneRecipe = new ShapedRecipe(hardStoneKey, hardStoneItem);
        hardStoneRecipe.shape("SSS", "SSS", "SSS");
        // Each tier's ingredient is the tier built just before it, so moving a block above its
        // predecessor would pass an unset field.
        hardStoneRecipe.setIngredient('S', new RecipeChoice.ExactChoice(pettyStoneItem));
        //Roof Rock
        NamespacedKey roofRockKey = new NamespacedKey(RaindropQuests.getInstance(), "raindroproofrock");
        roofRockItem = new ItemStack(Material.valueOf(RaindropQuests.getInstance().settings.itemInfo.get("RoofRock".toLowerCase()).material()));
        ItemMeta roofRockItemMeta = roofRockItem.getItemMeta();
        assert roofRockItemMeta != null;
        roofRockItemMeta.setDisplayName(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.itemInfo.get("RoofRock".toLowerCase()).name()));
        lore = RaindropQuests.getInstance().settings.itemInfo.get("RoofRock".toLowerCase()).lore();
        roofRockItemMeta.setLore(RaindropQuests.getInstance().misc.translateTextList(lore));
        PersistentDataContainer roofRock = roofRockItemMeta.getPersistentDataContainer();
        roofRock.set(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING, "roofRock");
        roofRock.set(new NamespacedKey(RaindropQuests.getInstance(), "raindropcustom"), PersistentDataType.STRING, "Condense");
        roofRockItem.setItemMeta(roofRockItemMeta);
        ShapedRecipe roofRockRecipe = new ShapedRecipe(roofRockKey, roofRockItem);
        roofRockRecipe.shape("SSS", "SSS", "SSS");
        roofRockRecipe.setIngredient('S', new RecipeChoice.ExactChoice(hardStoneItem));
        //Brimstone
        NamespacedKey brimstoneKey = new NamespacedKey(RaindropQuests.getInstance(), "raindropbrimstone");
        brimstoneItem = new ItemStack(Material.valueOf(RaindropQuests.getInstance().settings.itemInfo.get("BrimStone".toLowerCase()).material()));
        ItemMeta brimstoneItemMeta = brimstoneItem.getItemMeta();
        assert brimstoneItemMeta != null;
        brimstoneItemMeta.setDisplayName(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.itemInfo.get("BrimStone".toLowerCase()).name()));
        lore = RaindropQuests.getInstance().settings.itemInfo.get("BrimStone".toLowerCase()).lore();
        brimstoneItemMeta.setLore(RaindropQuests.getInstance().misc.translateTextList(lore));
        PersistentDataContainer brimStone = brimstoneItemMeta.getPersistentDataContainer();
        brimStone.set(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING, "brimStone");
        brimStone.set(new NamespacedKey(RaindropQuests.getInstance(), "raindropcustom"), PersistentDataType.STRING, "Condense");
        brimstoneItem.setItemMeta(brimstoneItemMeta);
        ShapedRecipe brimstoneRecipe = new ShapedRecipe(brimstoneKey, brimstoneItem);
        brimstoneRecipe.shape("SSS", "SSS", "SSS");
        // Brimstone is the top tier: it is never a shaped ingredient, only the input of its own
        // return recipe.
        brimstoneRecipe.setIngredient('S', new RecipeChoice.ExactChoice(roofRockItem));

        // The five shaped recipes are added to the server together, after every tier item exists.
        RaindropQuests.getInstance().getServer().addRecipe(weakStoneRecipe);
        RaindropQuests.getInstance().getServer().addRecipe(pettyStoneRecipe);
        RaindropQuests.getInstance().getServer().addRecipe(hardStoneRecipe);
        RaindropQuests.getInstance().getServer().addRecipe(roofRockRecipe);
        RaindropQuests.getInstance().getServer().addRecipe(brimstoneRecipe);

        NamespacedKey weakStoneReturnKey = new NamespacedKey(RaindropQuests.getInstance(), "raindropweakstonereturn");
        // One weak stone returns nine cobblestone, a fixed material and count that does not follow
        // the configured weak stone material.
        ShapelessRecipe weakStoneReturnRecipe = new ShapelessRecipe(weakStoneReturnKey, new ItemStack(Material.COBBLESTONE, 9));
        // Each return recipe takes one item of a tier as its only ingredient, built before its
        // amount is changed below.
        weakStoneReturnRecipe.addIngredient(new RecipeChoice.ExactChoice(weakStoneItem));
        NamespacedKey pettyStoneReturnKey = new NamespacedKey(RaindropQuests.getInstance(), "raindroppettystonereturn");
        // Raised to nine so the petty stone return recipe gives nine weak stones: one petty stone
        // in, nine weak stones out.
        weakStoneItem.setAmount(9);
        ShapelessRecipe pettyStoneReturnRecipe = new ShapelessRecipe(pettyStoneReturnKey, weakStoneItem);
        pettyStoneReturnRecipe.addIngredient(new RecipeChoice.ExactChoice(pettyStoneItem));
        NamespacedKey hardStoneReturnKey = new NamespacedKey(RaindropQuests.getInstance(), "raindrophardstonereturn");
        // Same step one tier up: one hard stone returns nine petty stones.
        pettyStoneItem.setAmount(9);
        ShapelessRecipe hardStoneReturnRecipe = new ShapelessRecipe(hardStoneReturnKey, pettyStoneItem);
        hardStoneReturnRecipe.addIngredient(new RecipeChoice.ExactChoice(hardStoneItem));
        NamespacedKey roofRockReturnKey = new NamespacedKey(RaindropQuests.getInstance(), "raindroproofrockreturn");
        // One roof rock returns nine hard stones.
        hardStoneItem.setAmount(9);
        ShapelessRecipe roofRockReturnRecipe = new ShapelessRecipe(roofRockReturnKey, hardStoneItem);
        roofRockReturnRecipe.addIngredient(new RecipeChoice.ExactChoice(roofRockItem));
        NamespacedKey brimstoneReturnKey = new NamespacedKey(RaindropQuests.getInstance(), "raindropbrimstonereturn");
        // One brimstone returns nine roof rocks; brimstoneItem itself is never raised, as no tier
        // returns it.
        roofRockItem.setAmount(9);
        ShapelessRecipe brimstoneReturnRecipe = new ShapelessRecipe(brimstoneReturnKey, roofRockItem);
        brimstoneReturnRecipe.addIngredient(new RecipeChoice.ExactChoice(brimstoneItem));

        // Return recipes are added after the shaped ones, each under its own key ending in
        // "return".
        RaindropQuests.getInstance().getServer().addRecipe(weakStoneReturnRecipe);
        RaindropQuests.getInstance().getServer().addRecipe(pettyStoneReturnRecipe);
        RaindropQuests.getInstance().getServer().addRecipe(hardStoneReturnRecipe);
        RaindropQuests.getInstance().getServer().addRecipe(roofRockReturnRecipe);
        RaindropQuests.getInstance().getServer().addRecipe(brimstoneReturnRecipe);

        //Fixing The Amounts
        weakStoneItem.setAmount(1);
        // With the line above, puts the four raised fields back to one so later users of these
        // templates get single items; brimstoneItem needs no reset because it stayed at one.
        pettyStoneItem.setAmount(1);
        hardStoneItem.setAmount(1);
        roofRockItem.setAmount(1);
    }

}
