package com.gamingmesh.jobs;

import com.gamingmesh.jobs.container.Job;

import java.util.List;

/** Stand-in for the Jobs plug-in: three jobs and its player manager. */
public final class Jobs {
    private static final List<Job> JOBS = List.of(new Job("Miner"), new Job("Farmer"), new Job("Woodcutter"));
    private static final PlayerManager PLAYER_MANAGER = new PlayerManager();

    public static List<Job> getJobs() {
        return JOBS;
    }

    public static PlayerManager getPlayerManager() {
        return PLAYER_MANAGER;
    }
}
