// Stand-in, not the real Paper API.
package org.bukkit.command;

public class Command {
}
