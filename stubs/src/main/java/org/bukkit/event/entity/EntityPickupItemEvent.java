package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Stand-in for Bukkit's EntityPickupItemEvent. */
public class EntityPickupItemEvent extends EntityEvent {
    /**
     * Bukkit's also takes the Item and remaining amount.
     */
    public EntityPickupItemEvent(Entity entity) {
        super(entity);
    }
}
