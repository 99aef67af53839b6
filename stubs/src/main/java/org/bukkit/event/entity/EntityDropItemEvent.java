package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Stand-in for Bukkit's EntityDropItemEvent. */
public class EntityDropItemEvent extends EntityEvent {
    /**
     * Bukkit's also takes the dropped Item.
     */
    public EntityDropItemEvent(Entity entity) {
        super(entity);
    }
}
