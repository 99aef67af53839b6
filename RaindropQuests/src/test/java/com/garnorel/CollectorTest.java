/*
 * Checks who may open the window of a placed collector block. The owner always gets it. A party
 * member gets it once the owner turns party access on, and so does a town resident.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class CollectorTest extends PluginTest {
    @Test
    void ownerGetsItemsAndToggleOthersAreDenied() throws Exception {
        start();
        // Alice places the given chest at 5 64 5, three diamonds go in, and her left click opens
        // its window, whose slot 35 is the party-access toggle.
        run("join Alice", "join Bob", "/rdq give Alice collectorchest 1", "place Alice 5 64 5", "chest 5 64 5 DIAMOND 3", "left Alice 5 64 5");
        assertEquals("Party access: off", player("Alice").getOpenInventory().getItem(35).getItemMeta().getDisplayName());
        // Bob clicks while Alice still has the window open and gets both refusals.
        String said = run("left Bob 5 64 5");
        assertTrue(said.contains("[Bob] In use!") && said.contains("[Bob] Not a trusted player!"), said);
        run("slot Alice 0");
        assertEquals(Material.DIAMOND, slot("Alice", 0).getType());
        assertTrue(run("close Alice", "left Bob 5 64 5").contains("[Bob] Not a trusted player!"));
        assertNull(player("Bob").getOpenInventory());
        // A block the plug-in never placed gives no output at all.
        assertTrue(run("left Bob 6 64 6").isEmpty());
    }

    @Test
    void partyMemberGetsWindowOnceToggledOn() throws Exception {
        start();
        // Bob is in Alice's party, but access is still off, so he gets no window.
        run("join Alice", "join Bob", "party Alice Bob", "/rdq give Alice autocrafthopper 1", "place Alice 8 64 8", "chest 8 64 8 DIAMOND 1", "left Bob 8 64 8");
        assertNull(player("Bob").getOpenInventory());
        run("left Alice 8 64 8", "slot Alice 35", "close Alice", "left Bob 8 64 8");
        assertNotNull(player("Bob").getOpenInventory());
        assertNull(player("Bob").getOpenInventory().getItem(35));
        assertEquals(Material.DIAMOND, player("Bob").getOpenInventory().getItem(0).getType());
    }

    @Test
    void townResidentGetsWindow() throws Exception {
        start();
        run("join Alice", "join Carol", "/rdq give Alice collectorchest 1", "place Alice 5 64 5", "town T 0 0 Carol", "left Carol 5 64 5");
        assertNotNull(player("Carol").getOpenInventory());
    }
}
