package dev.zenvavan.newquests.gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/** Marker holder so GUIListener can identify QuestsGUI inventories. */
public class QuestInventoryHolder implements InventoryHolder {

    /**
     * Used only as a type tag for instanceof checks; calling this throws
     * UnsupportedOperationException.
     */
    @Override
    public @NotNull Inventory getInventory() {
        throw new UnsupportedOperationException();
    }
}
