// Stand-in, not real Paper.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message.replaceAll("§.", ""));
    }

    /**
     * Operators get every permission and others none; Bukkit checks each permission node and its
     * default.
     */
    public boolean hasPermission(String permission) { return op; }
    public String getName() { return name; }
}
