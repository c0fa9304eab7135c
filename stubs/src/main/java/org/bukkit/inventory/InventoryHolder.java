// Stand-in, not real Paper.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
