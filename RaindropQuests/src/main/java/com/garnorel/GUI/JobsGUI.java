package com.garnorel.GUI;

import com.garnorel.RaindropQuests;

import org.bukkit.entity.Player;

/**
 * The job selection window that an all-jobs token opens.
 */
public class JobsGUI extends McMMOTokenGUI {
    public void createJobsTokenGUI(Player player) {
        createTokenGUI(player, "Select a job", RaindropQuests.getInstance().settings.jobsToken.jobTokens.values());
    }
}
