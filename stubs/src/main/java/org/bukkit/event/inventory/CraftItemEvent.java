// Stand-in, not real Paper.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {

    private final Recipe recipe;

    public CraftItemEvent(HumanEntity whoClicked, Recipe recipe) {
        // Always a fresh, empty crafting inventory here.
        super(whoClicked, new Inventory(null, 10, "Crafting"), 0);
        this.recipe = recipe;
    }

    public Recipe getRecipe() { return recipe; }
}
