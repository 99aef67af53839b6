package org.bukkit.event.block;

/** Stand-in for Bukkit's Action: the clicks the console makes. */
public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
