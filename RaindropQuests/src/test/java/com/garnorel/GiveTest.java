/*
 * Checks the console's /rdq give command on stacks of custom items, items and tokens bound to the
 * receiver, and the replies to a wrong item, player or amount.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class GiveTest extends PluginTest {
    @Test
    void givesItems() throws Exception {
        start();
        run("join Alice");
        assertTrue(run("/rdq give Alice weakstone 3").contains("[console] Added weakstone!"));
        // Items fill slots in the order given: weakstone in slot 0, the collector in slot 1 and
        // the wand in slot 2.
        run("/rdq give Alice collectorchest 1", "/rdq give Alice melonwand 1");
        assertEquals(3, slot("Alice", 0).getAmount());
        assertTrue(slot("Alice", 0).isSimilar(RaindropQuests.getInstance().settings.customItemMap.get("weakstone")));
        assertEquals("CollectorChest", tag(slot("Alice", 1), "ID"));
        assertEquals(player("Alice").getUniqueId().toString(), tag(slot("Alice", 1), "player"));
        // The display name carries two characters ahead of the text "Collector Chest", so the
        // comparison starts after them.
        assertEquals("Collector Chest", slot("Alice", 1).getItemMeta().getDisplayName().substring(2));
        assertEquals("[Charges: 10]", slot("Alice", 2).getItemMeta().getLore().toString());
    }

    @Test
    void givesTokensBoundToThePlayer() throws Exception {
        start();
        // The item names and the job name are given in other cases than the stored ones, yet the
        // job tag comes back as Miner.
        run("join Alice", "/rdq give Alice mcMMOToken mining 2", "/rdq give Alice JobsToken miner 2");
        assertEquals(2, slot("Alice", 0).getAmount());
        assertEquals("mining", tag(slot("Alice", 0), "Skill"));
        assertEquals("Miner", tag(slot("Alice", 1), "Job"));
        assertEquals(player("Alice").getUniqueId().toString(), tag(slot("Alice", 1), "player"));
    }

    @Test
    void refusesMistakes() throws Exception {
        start();
        run("join Alice");
        assertTrue(run("/rdq give Alice dirt 1").contains("Not an RDQ Item"));
        assertTrue(run("/rdq give Bob weakstone 1").contains("Target sender not found"));
        assertTrue(run("/rdq give Alice weakstone x").contains("/rdq give <PlayerName> <ItemName> <amount>"));
        assertTrue(run("/rdq give Alice JobsToken miner x").contains("/rdq give <PlayerName> <ItemName> <amount>"));
        assertTrue(run("/rdq give Alice mcMMOToken nosuch 1").contains("Not an RDQ Item"));
        // Run by Alice, who has no permissions, give prints nothing, and the checks below show she
        // received nothing.
        assertTrue(run("as Alice /rdq give Alice weakstone 1").isEmpty());
        assertNull(slot("Alice", 0));
        assertEquals(Material.AIR, player("Alice").getInventory().getItemInMainHand().getType());
    }
}
