// Stand-in, not real Paper.
package org.bukkit;

/**
 * Holds only whole block X and Z, unlike Bukkit's Location, which has double x, y and z and
 * derives block numbers from them.
 */
public record Location(World getWorld, int getBlockX, int getBlockZ) {
}
