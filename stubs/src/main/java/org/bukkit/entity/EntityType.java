// Stand-in, not the real Paper API.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, COW
}
