// Stand-in, not real Paper.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

    /**
     * Each new Server assigns itself here, replacing the last one; Bukkit's setServer refuses a
     * second server.
     */
    static Server server;

    public static Server getServer() { return server; }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }
}
