// Stand-in, not real Paper.
package org.bukkit.enchantments;

public enum Enchantment {
    UNBREAKING
}
