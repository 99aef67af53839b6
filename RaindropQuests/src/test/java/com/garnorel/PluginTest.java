/*
 * Base class for the tests. start writes config.yml from the test resource into a JUnit temporary
 * folder and builds a Console over it, run feeds it lines and returns what they printed, and stop
 * disables the plug-in after each test.
 */
package com.garnorel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in on the stand-in server, driven by console lines as a user would.
 */
abstract class PluginTest {
    /**
     * JUnit gives each test a new empty folder, so each test begins from the resource config.
     */
    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Console console;

    /** Starts the server on the test's data folder; pairs of arguments replace text in config.yml first. */
    void start(String... replacements) throws IOException {
        File config = new File(folder, "RaindropQuests/config.yml");
        // On a restart within one test the config already written is kept, and any replacements
        // are ignored.
        if (!config.exists()) {
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                for (int i = 0; i < replacements.length; i += 2) {
                    // Pairs are applied in order, and a pair whose text is not found changes
                    // nothing; an odd count throws on the last index.
                    text = text.replace(replacements[i], replacements[i + 1]);
                }
                config.getParentFile().mkdirs();
                Files.writeString(config.toPath(), text);
            }
        }
        console = new Console(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        // Clears earlier output so that only these lines' output is returned.
        out.reset();
        for (String line : lines) {
            console.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    ItemStack slot(String player, int slot) {
        return player(player).getInventory().getItem(slot);
    }

    String tag(ItemStack item, String key) {
        return item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), key), PersistentDataType.STRING);
    }

    Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    @AfterEach
    void stop() {
        console.plugin.onDisable();
    }
}
