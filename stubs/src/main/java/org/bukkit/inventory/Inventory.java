// Stand-in, not real Paper.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }
    /**
     * Paper keeps titles on the inventory view, not on the inventory.
     */
    public String getTitle() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    // Fills stacks of the same type up to 64, then empty slots; returns what did not fit.
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int n = add[i].getAmount();
            for (int slot = 0; slot < items.length && n > 0; slot++) {
                if (items[slot] == null) items[slot] = new ItemStack(add[i].getType(), 0);
                if (items[slot].getType() != add[i].getType()) continue;
                // Caps every stack at 64, where Paper uses each material's own maximum stack size.
                int put = Math.min(n, 64 - items[slot].amount);
                items[slot].amount += put;
                n -= put;
            }
            if (n > 0) left.put(i, new ItemStack(add[i].getType(), n));
        }
        return left;
    }
}
