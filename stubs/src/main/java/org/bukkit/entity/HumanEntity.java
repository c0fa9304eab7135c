// Stand-in, not real Paper.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class HumanEntity extends LivingEntity {

    private final Inventory inventory = new Inventory(null, 36, "Inventário");
    private Inventory open = inventory;

    public HumanEntity(String name, boolean op) {
        super(name, op, null);
    }

    public Inventory getInventory() { return inventory; }
    /**
     * Returns the Inventory itself, where Paper returns an InventoryView.
     */
    public Inventory getOpenInventory() { return open; }

    public void openInventory(Inventory inventory) {
        open = inventory;
        Bukkit.getServer().print("[" + getName() + "] opened " + Bukkit.getServer().describe(inventory));
    }
}
