// Stand-in, not real Vault.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/**
 * depositPlayer returns nothing here, unlike Vault, whose deposit returns an EconomyResponse.
 */
public interface Economy {
    void depositPlayer(Player player, double amount);
}
