package org.bukkit.block;

/** Stand-in for Bukkit's BlockState: a block's state, with nothing the plug-in reads beyond its kind. */
public class BlockState {
}
