// Stand-in, not real Paper.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
