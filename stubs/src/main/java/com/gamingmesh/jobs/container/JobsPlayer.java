package com.gamingmesh.jobs.container;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a player of the Jobs plug-in: current and archived progressions by job. */
public class JobsPlayer {
    public final Map<Job, JobProgression> progressions = new HashMap<>();
    public final Map<Job, JobProgression> archived = new HashMap<>();

    public JobProgression getJobProgression(Job job) {
        return progressions.get(job);
    }

    public JobProgression getArchivedJobProgression(Job job) {
        return archived.get(job);
    }
}
