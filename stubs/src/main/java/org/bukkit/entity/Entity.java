package org.bukkit.entity;

/** Stand-in for Bukkit's Entity: what events name as their actor. */
public class Entity {
}
