package com.garnorel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The plain values that Settings holds.
 */
public class Records {
    /** A custom item's config entry: material name, display name and lore, colour codes untranslated. */
    public record ItemInfo(String material, String name, List<String> lore) {
    }

    /** A token kind's switch and the level at which its tokens stop working; -1 is no cap. */
    public record TokenItemInfo(boolean enabled, int maxLevel) {
    }

    /** The autoMelons config: when condensing runs, where its message goes, and the wand's charges. */
    public record AutoMelonsConfig(boolean allowFullInventory, boolean useEmpty, boolean discord, boolean logger, boolean broadcast, boolean player, int charges) {
    }

    /**
     * A collector chest's or auto-craft hopper's access: its owner, the owner's mcMMO party when it was
     * placed (null without mcMMO), and trusted "party" 1 when that party may open it.
     */
    public record BlockInventory(UUID player, Map<UUID, String> party, HashMap<String, Integer> trusted) {
    }

    /** The commandMessages config: each command's message by command name, and where it goes. */
    public record CommandMessages(Map<String, Object> messages, boolean discord, boolean logger, boolean broadcast, boolean player) {
        public Map<String, Object> getMessages() {
            return messages;
        }

        public boolean getDiscord() {
            return discord;
        }

        public boolean getLogger() {
            return logger;
        }

        public boolean getBroadcast() {
            return broadcast;
        }

        public boolean getPlayer() {
            return player;
        }
    }
}
