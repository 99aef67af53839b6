package com.garnorel.Items.mcMMO;

import com.garnorel.Items.CustomItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * An all-skills token owned by the player it is given to; using it opens the skill selection window.
 */
public class AllmcMMOTokenPlayer {
    public ItemStack mcMMOToken;

    public AllmcMMOTokenPlayer(Player player) {
        mcMMOToken = CustomItem.create("mcMMOToken", player);
    }
}
