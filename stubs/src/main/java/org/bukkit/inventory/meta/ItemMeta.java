// Stand-in, not real Paper.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private String displayName;
    private List<String> lore = List.of();
    private boolean enchanted;

    public void setDisplayName(String name) { this.displayName = name; }
    public String getDisplayName() { return displayName; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public List<String> getLore() { return lore; }
    public boolean hasEnchants() { return enchanted; }
    /**
     * Flags are discarded, unlike in Paper.
     */
    public void addItemFlags(ItemFlag... flags) {}

    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Enchantment and level are not kept.
        enchanted = true;
    }
}
