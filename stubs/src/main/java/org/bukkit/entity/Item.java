// Stand-in, not real Paper.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

    private final ItemStack stack;

    public Item(ItemStack stack) {
        super(stack.getType().name(), false);
        this.stack = stack;
    }

    public ItemStack getItemStack() { return stack; }
}
