// Stand-in, not real Paper.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, COW
}
