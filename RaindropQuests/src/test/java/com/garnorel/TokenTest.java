package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gamingmesh.jobs.Jobs;
import com.gmail.nossr50.api.ExperienceAPI;

import org.junit.jupiter.api.Test;

class TokenTest extends PluginTest {
    /**
     * The level in the first listed job, Miner, from current or archived progress; throws if that
     * progress was never set.
     */
    int minerLevel(String player, boolean archived) {
        return (archived ? Jobs.getPlayerManager().getJobsPlayer(player(player)).getArchivedJobProgression(Jobs.getJobs().get(0)) : Jobs.getPlayerManager().getJobsPlayer(player(player)).getJobProgression(Jobs.getJobs().get(0))).getLevel();
    }

    @Test
    void skillWindowGivesTokenThatRaisesTheSkill() throws Exception {
        start();
        run("join Alice", "/rdq give Alice mcmmotoken 1", "right Alice");
        assertNotNull(player("Alice").getOpenInventory());
        // Clicking slot 0 of the window binds mining and closes the window.
        run("slot Alice 0");
        assertNull(player("Alice").getOpenInventory());
        assertEquals("mining", tag(slot("Alice", 0), "Skill"));
        assertEquals(player("Alice").getUniqueId().toString(), tag(slot("Alice", 0), "player"));
        assertTrue(run("right Alice").contains("[Alice] You leveled up mining"));
        assertEquals(1, ExperienceAPI.getLevel(player("Alice"), "mining"));
        assertNull(slot("Alice", 0));
    }

    @Test
    void jobWindowGivesTokenThatRaisesTheJob() throws Exception {
        start();
        run("join Alice", "/rdq give Alice jobstoken 1", "right Alice", "slot Alice 1");
        assertEquals("Miner", tag(slot("Alice", 0), "Job"));
        run("job Alice Miner 3");
        assertTrue(run("right Alice").contains("You do not have the specific RDQ JobsToken Miner permission!"));
        run("perm Alice RaindropQuests.item.JobsToken.Miner", "right Alice");
        // The Miner level of 3 becomes 4 after one token.
        assertEquals(4, minerLevel("Alice", false));
        assertNull(slot("Alice", 0));
    }

    @Test
    void jobTokenUsesArchivedProgressionThenNeedsAJob() throws Exception {
        start();
        run("join Bob", "perm Bob *", "/rdq give Bob JobsToken miner 2", "job Bob Miner 2 archived", "right Bob");
        // Bob has only archived Miner progress at 2, and the token raises it to 3.
        assertEquals(3, minerLevel("Bob", true));
        run("join Carol", "perm Carol *", "/rdq give Carol JobsToken miner 1");
        // Carol has no Miner progress at all, so the token is refused and kept.
        assertTrue(run("right Carol").contains("You need to join the job at least once..."));
        assertEquals(1, slot("Carol", 0).getAmount());
    }

    @Test
    void jobTokenStopsAtMaxLevel() throws Exception {
        start("  # The job level from which job tokens stop working; -1 is no cap.\n  maxLevel: -1", "  maxLevel: 3");
        run("join Alice", "perm Alice *", "/rdq give Alice JobsToken miner 1", "job Alice Miner 3");
        // Current level 3 meets the cap of 3, so the token is refused, while Bob's archived 3
        // still rises to 4.
        assertTrue(run("right Alice").contains("Too high of a level! Select another skill..."));
        assertEquals(3, minerLevel("Alice", false));
        assertEquals(1, slot("Alice", 0).getAmount());
        run("join Bob", "perm Bob *", "/rdq give Bob JobsToken miner 1", "job Bob Miner 3 archived", "right Bob");
        assertEquals(4, minerLevel("Bob", true));
    }

    @Test
    void anotherPlayersTokenDoesNothing() throws Exception {
        start();
        run("join Alice", "join Bob", "/rdq give Bob mcmmotoken 1", "/rdq give Bob mcMMOToken mining 1", "/rdq give Bob JobsToken miner 1", "job Alice Miner 1");
        for (int slot = 0; slot < 3; slot++) {
            // Bob's three items go into Alice's first three slots.
            player("Alice").getInventory().setItem(slot, slot("Bob", slot));
        }
        assertTrue(run("right Alice").contains("[Alice] You do not own this &bmcMMO Token!"));
        assertNull(player("Alice").getOpenInventory());
        // Bob's bound mcMMO token and job token give no output in Alice's hand.
        assertTrue(run("hold Alice 1", "right Alice", "hold Alice 2", "right Alice").isEmpty());
        assertEquals(0, ExperienceAPI.getLevel(player("Alice"), "mining"));
        assertEquals(1, minerLevel("Alice", false));
    }
}
