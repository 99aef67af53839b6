/*
 * Checks that enabling the plug-in registers the /rdq help, ten recipes, and a condense status of
 * 0 for a player who has just joined.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RaindropQuestsTest extends PluginTest {
    @Test
    void enablesWithCommandListenersAndRecipes() throws Exception {
        start();
        String help = run("/rdq");
        assertTrue(help.contains("/rdq give <PlayerName> <ItemName> <amount> - Give an item"), help);
        assertTrue(help.contains("/rdq passive <PlayerName> <passive> <true/false>") && help.contains("/rdq MelCon - Auto condense melon slices"), help);
        // recipes prints one line per registered recipe; run resets the output, so each call
        // starts fresh.
        assertEquals(10, run("recipes").lines().count());
        assertTrue(run("recipes").contains("raindropquests:raindropweakstone: {1 x COBBLESTONE=9}"));
        assertTrue(run("recipes").contains("raindropquests:raindroppettystone: {1 x COBBLESTONE \"Weak Stone\""));
        run("join Alice");
        assertEquals(0, RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(player("Alice").getUniqueId()).getPassiveStatus("condense"));
    }
}
