package com.gamingmesh.jobs.container;

/** Stand-in for a player's progression in one job: a level needs 100 experience a level to pass. */
public class JobProgression {
    private int level;
    private double experience;

    public JobProgression(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public Double getLeftOn() {
        return 100.0 * level - experience;
    }

    public void addExperience(double amount) {
        experience += amount;
        while (experience >= 100.0 * level) {
            experience -= 100.0 * level;
            level++;
        }
    }
}
