// Stand-in, not real Paper.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public record EntityDeathEvent(LivingEntity getEntity, EntityType getEntityType) {
}
