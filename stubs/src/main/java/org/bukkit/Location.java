// Stand-in, not the real Paper API.
package org.bukkit;

public record Location(World getWorld, int getBlockX, int getBlockZ) {
}
