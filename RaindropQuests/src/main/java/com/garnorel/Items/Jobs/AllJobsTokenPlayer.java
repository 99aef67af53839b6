package com.garnorel.Items.Jobs;

import com.garnorel.Items.CustomItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * An all-jobs token owned by the player it is given to; using it opens the job selection window.
 */
public class AllJobsTokenPlayer {
    public ItemStack jobsToken;

    public AllJobsTokenPlayer(Player player) {
        jobsToken = CustomItem.create("JobsToken", player);
    }
}
