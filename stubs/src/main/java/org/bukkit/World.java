// Stand-in, not real Paper.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public record World(String getName) {

    /**
     * Only prints the drop and returns nothing; Bukkit spawns an Item entity there and returns it.
     */
    public void dropItem(Location location, ItemStack item) {
        Bukkit.getServer().print("Dropped " + item.getAmount() + "x " + item.getType()
                + " at " + location.getBlockX() + ", " + location.getBlockZ());
    }
}
