// Stand-in, not real Paper.
package org.bukkit.command;

public class Command {
}
