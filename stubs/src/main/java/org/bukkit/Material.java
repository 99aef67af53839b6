package org.bukkit;

/** Stand-in for Bukkit's Material: the materials the plug-in, its config.yml and the console use. */
public enum Material {
    AIR, BEDROCK, BLAZE_ROD, CHEST, COBBLESTONE, DEEPSLATE, DIAMOND, DIRT, EMERALD, HOPPER, LEVER, MELON, MELON_SLICE,
    NETHERRACK, NETHER_STAR, PAPER, STICK, STONE
}
