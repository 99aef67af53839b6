/*
 * Checks that /rdq passive sets the condense status and that it survives a restart on the same
 * data folder. Also checks that Raindrops add up in the database and that cobblestone is condensed
 * only while the passive is on.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class PassiveTest extends PluginTest {
    /**
     * Alice's stored condense status, 1 for on and 0 for off; a missing entry makes this throw.
     */
    int condense() {
        return RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(player("Alice").getUniqueId()).getPassiveStatus("condense");
    }

    @Test
    void setsPassiveAndKeepsItAcrossRestarts() throws Exception {
        start();
        run("join Alice");
        assertTrue(run("/rdq passive Alice Condense true").contains("[Alice] Condense set to true"));
        assertTrue(run("/rdq passive Bob Condense true").contains("[console] Target sender not found"));
        // The restart reuses the same temporary folder and its database, so the status set above
        // is read back.
        stop();
        start();
        run("join Alice");
        assertEquals(1, condense());
        run("/rdq passive Alice Condense 1");
        assertEquals(1, condense());
        // The passive name matches in either case: "condense" turns off what "Condense" set.
        run("/rdq passive Alice condense false");
        assertEquals(0, condense());
    }

    @Test
    void addsCurrency() throws Exception {
        start();
        run("join Alice", "/rdq give Alice Raindrops 40");
        assertTrue(run("/rdq give Alice Raindrops 10").contains("[console] Added 10 Raindrops!"));
        // Giving 40 and then 10 leaves 50 in the currency column.
        assertEquals(50, RaindropQuests.getInstance().dbInterface2.getIntColumn("players", "currency", "uuid", player("Alice").getUniqueId().toString()));
    }

    @Test
    void condensesStonesOnlyWithThePassiveOn() throws Exception {
        start();
        run("join Alice", "item Alice COBBLESTONE 90", "move Alice");
        assertEquals(64, slot("Alice", 0).getAmount());
        // Once the passive is on, any click condenses the 90 cobblestone: 81 make one pettystone
        // (nine weakstones) and 9 make one weakstone, leaving nothing for slot 2.
        run("/rdq passive Alice Condense true", "slot Alice 3");
        assertTrue(slot("Alice", 0).isSimilar(RaindropQuests.getInstance().settings.customItemMap.get("weakstone")));
        assertEquals(1, slot("Alice", 0).getAmount());
        assertTrue(slot("Alice", 1).isSimilar(RaindropQuests.getInstance().settings.customItemMap.get("pettystone")));
        assertEquals(Material.STONE, slot("Alice", 1).getType());
        assertNull(slot("Alice", 2));
    }
}
