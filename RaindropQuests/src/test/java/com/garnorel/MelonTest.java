/*
 * Checks melon condensing by the MelCon command and by the melon wand. It covers the permission
 * gates, the charges counted down in the lore and a one-charge wand being used up. It also checks
 * how the config's routes choose where the message goes, using a local HTTP server that catches
 * the webhook post.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.junit.jupiter.api.Test;

class MelonTest extends PluginTest {
    @Test
    void melConCondensesSlicesWithThePermission() throws Exception {
        start();
        // Without the permission the 600 slices stay as they are.
        run("join Alice", "item Alice MELON_SLICE 600", "as Alice /rdq MelCon");
        assertEquals(Material.MELON_SLICE, slot("Alice", 0).getType());
        String said = run("perm Alice RaindropQuests.command.MelCon", "as Alice /rdq MelCon");
        assertTrue(said.contains("[Alice] Melons condensed!"), said);
        // 600 slices at nine a melon make 66 melons (594 slices), shown as 64 plus 2, with 6
        // slices left over.
        assertEquals(64, slot("Alice", 0).getAmount());
        assertEquals(2, slot("Alice", 1).getAmount());
        assertEquals(Material.MELON_SLICE, slot("Alice", 2).getType());
        assertEquals(6, slot("Alice", 2).getAmount());
        assertTrue(run("/rdq MelCon").contains("[console] Only players can issue this command"));
    }

    @Test
    void wandSpendsChargesOnInventoryAndChest() throws Exception {
        start();
        run("join Alice", "/rdq give Alice melonwand 1", "item Alice MELON_SLICE 100", "right Alice");
        // Lacking the wand permission, the right click changed nothing, so the slices still fill
        // slot 1.
        assertEquals(64, slot("Alice", 1).getAmount());
        String said = run("perm Alice RaindropQuests.item.MelonWand", "right Alice");
        assertTrue(said.contains("[Alice] Items condensed!"), said);
        assertEquals("[Charges: 9]", slot("Alice", 0).getItemMeta().getLore().toString());
        assertEquals(Material.MELON, slot("Alice", 1).getType());
        // With the chest permission, a left click on a chest condenses its contents and spends a
        // second charge.
        run("chest 3 64 3 MELON_SLICE 100", "perm Alice RaindropQuests.item.MelonWand.chest", "left Alice 3 64 3");
        assertEquals(Material.MELON, ((Chest) console.server.world.getBlockAt(3, 64, 3).getState()).getInventory().getItem(0).getType());
        assertEquals("[Charges: 8]", slot("Alice", 0).getItemMeta().getLore().toString());
    }

    @Test
    void wandOfOneChargeIsUsedUpBySuccess() throws Exception {
        // The wand is given with one charge, and a right click with nothing to condense leaves it
        // in hand.
        start("charges: 10", "charges: 1");
        run("join Alice", "perm Alice *", "/rdq give Alice melonwand 1", "right Alice");
        assertEquals(Material.BLAZE_ROD, slot("Alice", 0).getType());
        run("item Alice MELON_SLICE 20", "right Alice");
        assertNull(slot("Alice", 0));
    }

    @Test
    void sendsToEachRouteThatIsOn() throws Exception {
        BlockingQueue<String> posts = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system pick a free port, which the webhook URL reads back below.
        HttpServer webhook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        webhook.createContext("/", exchange -> {
            posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(204, -1);
        });
        webhook.start();
        try {
            // Sets the AutoMelons webhook URL and flips the routes: discord and broadcast on,
            // logger and player off.
            start("AutoMelons: ''", "AutoMelons: 'http://127.0.0.1:" + webhook.getAddress().getPort() + "/hook'", "  discord: false\n  logger: true\n  broadcast: false\n  player: true\n  # Charges", "  discord: true\n  logger: false\n  broadcast: true\n  player: false\n  # Charges");
            run("join Alice", "perm Alice *", "/rdq give Alice melonwand 1", "item Alice MELON_SLICE 20");
            String said = run("right Alice");
            assertEquals("[broadcast] Items condensed!\n", said);
            assertEquals("{\"content\":\"Items condensed!\"}", posts.poll(10, TimeUnit.SECONDS));
            // MelCon is expected to use its own route settings: the player and the log, with no
            // broadcast.
            said = run("as Alice /rdq MelCon");
            assertTrue(said.contains("[Alice] Melons condensed!") && said.contains("[log] INFO: Melons condensed!"), said);
            assertFalse(said.contains("[broadcast]"));
        } finally {
            webhook.stop(0);
        }
    }
}
