// Stand-in, not real Paper.
package org.bukkit.entity;

public class LivingEntity extends Entity {

    private final Player killer;

    public LivingEntity(String name, boolean op, Player killer) {
        super(name, op);
        this.killer = killer;
    }

    /**
     * Fixed at construction here, unlike in Paper.
     */
    public Player getKiller() { return killer; }
}
