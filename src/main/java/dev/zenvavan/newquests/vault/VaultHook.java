/*
 * Looks up Vault's Economy service once, when the hook is built, and pays money through it. An
 * economy registered later is not seen, and deposit uses the looked-up economy directly, so it
 * needs isEnabled to be true.
 */
package dev.zenvavan.newquests.vault;

import dev.zenvavan.newquests.NewQuestsPlugin;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.Player;

public class VaultHook {

    private final Economy economy;

    public VaultHook(NewQuestsPlugin plugin) {
        // Vault registers its Economy service when an economy plug-in is present
        this.economy = plugin.getServer().getServicesManager().load(Economy.class);
    }

    public boolean isEnabled() {
        return economy != null;
    }

    public void deposit(Player player, double amount) {
        economy.depositPlayer(player, amount);
    }
}
