package com.gamingmesh.jobs;

import com.gamingmesh.jobs.container.JobsPlayer;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/** Stand-in for the Jobs plug-in's PlayerManager: one JobsPlayer a player. */
public class PlayerManager {
    private final Map<Player, JobsPlayer> players = new HashMap<>();

    public JobsPlayer getJobsPlayer(Player player) {
        return players.computeIfAbsent(player, p -> new JobsPlayer());
    }
}
