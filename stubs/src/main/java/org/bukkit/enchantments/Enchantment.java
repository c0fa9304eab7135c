// Stand-in, not the real Paper API.
package org.bukkit.enchantments;

public enum Enchantment {
    UNBREAKING
}
