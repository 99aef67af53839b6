/*
 * Entry point of the plugin. onEnable builds the shared helpers in dependency order, registers
 * stone recipes and token items, fills the custom item map that other code looks items up in, and
 * registers the listeners and the /rdq executor. onDisable closes the database. Other classes
 * reach all shared state through the static instance.
 */
package com.garnorel;

import com.garnorel.Commands.CommandManager;
import com.garnorel.Interfaces.DBInterface2;
import com.garnorel.Items.CustomItem;
import com.garnorel.Items.Stone;
import com.garnorel.Listeners.BlockPlace;
import com.garnorel.Listeners.PlayerInteract;
import com.garnorel.Listeners.PlayerJoined;
import com.garnorel.Listeners.PlayerPickup;

import java.util.List;
import java.util.Objects;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class RaindropQuests extends JavaPlugin {
    /**
     * Null until onEnable runs, and set first there because Settings, Misc and DBInterface2 all
     * call getInstance.
     */
    private static RaindropQuests instance;
    public Settings settings;
    public Misc misc;
    public DBInterface2 dbInterface2;

    public static RaindropQuests getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        // Writes the bundled config.yml if none exists yet, before Settings reads it.
        saveDefaultConfig();
        misc = new Misc();
        settings = new Settings();
        // Created after Settings because the table's passive columns come from settings.passives.
        dbInterface2 = new DBInterface2();

        Stone stone = new Stone();
        stone.registerStoneRecipes();
        // Token items need settings.itemInfo, which the Settings constructor has already filled.
        settings.jobsToken.registerItems();
        settings.mcMMOToken.registerItems();

        // The melon wand carries its charges under "usage", shown as its only lore line.
        ItemStack melonWand = CustomItem.create("MelonWand", null);
        ItemMeta meta = melonWand.getItemMeta();
        assert meta != null;
        // The charge count comes from autoMelons.charges.
        meta.getPersistentDataContainer().set(new NamespacedKey(this, "usage"), PersistentDataType.INTEGER, settings.autoMelonsConfig.charges());
        meta.setLore(List.of("Charges: " + settings.autoMelonsConfig.charges()));
        melonWand.setItemMeta(meta);

        settings.customItemMap.put("weakstone", stone.weakStoneItem);
        settings.customItemMap.put("pettystone", stone.pettyStoneItem);
        settings.customItemMap.put("hardstone", stone.hardStoneItem);
        settings.customItemMap.put("roofrock", stone.roofRockItem);
        settings.customItemMap.put("brimstone", stone.brimstoneItem);
        settings.customItemMap.put("melonwand", melonWand);
        settings.customItemMap.put("autocrafthopper", CustomItem.create("AutoCraftHopper", null));
        // Give builds these itself, so only their names are listed.
        for (String name : List.of("wirelesswand", "mcmmotoken", "jobstoken", "collectorchest", settings.customMoneyName.toLowerCase())) {
            // These names are entered with null values, so a lookup on them returns null.
            settings.customItemMap.put(name, null);
        }

        getServer().getPluginManager().registerEvents(new PlayerInteract(), this);
        getServer().getPluginManager().registerEvents(new PlayerJoined(), this);
        getServer().getPluginManager().registerEvents(new PlayerPickup(), this);
        getServer().getPluginManager().registerEvents(new BlockPlace(), this);
        // getCommand returns null when rdq is not declared in plugin.yml, and requireNonNull then
        // throws during enable.
        Objects.requireNonNull(getCommand("rdq")).setExecutor(new CommandManager());
    }

    @Override
    public void onDisable() {
        // Releases the SQLite connection opened in onEnable.
        dbInterface2.close();
    }

    public void sendLoggerInfo(String message) {
        getLogger().info(message);
    }

    public void sendLoggerWarning(String message) {
        getLogger().warning(message);
    }
}
