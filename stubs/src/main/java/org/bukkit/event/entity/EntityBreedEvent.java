// Stand-in, not the real Paper API.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public record EntityBreedEvent(LivingEntity getBreeder, EntityType getEntityType) implements Event {
}
