// Stand-in, not real Paper.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {

    public Entity(String name, boolean op) {
        super(name, op);
    }
}
