/*
 * Bootstraps the plugin. onEnable builds the config, quest, player-data, GUI and Vault objects,
 * then registers the two listeners and the quests command. Each of those receives this instance
 * and reaches the shared managers through the getters below. Player data is held in memory and
 * written back by a repeating save task and again on disable, while reload re-reads only
 * config.yml and quests.yml.
 */
package dev.zenvavan.newquests;

import dev.zenvavan.newquests.commands.QuestsCommand;
import dev.zenvavan.newquests.config.ConfigManager;
import dev.zenvavan.newquests.config.QuestLoader;
import dev.zenvavan.newquests.data.PlayerDataManager;
import dev.zenvavan.newquests.gui.QuestsGUI;
import dev.zenvavan.newquests.listeners.GUIListener;
import dev.zenvavan.newquests.listeners.QuestListener;
import dev.zenvavan.newquests.vault.VaultHook;

import java.util.Objects;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class NewQuestsPlugin extends JavaPlugin {

    private ConfigManager configManager;
    private QuestLoader questLoader;
    private PlayerDataManager playerDataManager;
    private QuestsGUI questsGUI;
    private VaultHook vaultHook;

    @Override
    public void onEnable() {
        // All managers are created before any listener or command is registered, so the getters
        // are already populated when events or commands arrive.
        configManager   = new ConfigManager(this);
        questLoader     = new QuestLoader(this);
        playerDataManager = new PlayerDataManager(this);
        questsGUI       = new QuestsGUI(this);
        vaultHook       = new VaultHook(this);

        if (vaultHook.isEnabled()) {
            getLogger().info("Vault found — economy rewards enabled.");
        } else {
            getLogger().info("Vault not found — economy rewards disabled.");
        }

        getServer().getPluginManager().registerEvents(new QuestListener(this), this);
        getServer().getPluginManager().registerEvents(new GUIListener(this), this);

        QuestsCommand cmd = new QuestsCommand(this);
        // getCommand returns null when quests is not declared in the plugin descriptor, and
        // requireNonNull turns that into an immediate failure of enable.
        PluginCommand pluginCmd = Objects.requireNonNull(getCommand("quests"));
        pluginCmd.setExecutor(cmd);
        pluginCmd.setTabCompleter(cmd);

        // Auto-save every 5 minutes
        getServer().getScheduler().runTaskTimer(this,
                playerDataManager::saveAll, 6000L, 6000L);

        getLogger().info("NewQuests v" + getPluginMeta().getVersion() + " enabled!");
    }

    @Override
    public void onDisable() {
        // Writes every cached player to disk so progress made since the last timed save is kept.
        playerDataManager.saveAll();
        getLogger().info("NewQuests disabled.");
    }

    public void reload() {
        // Cached player data is left as it is; only settings and quest definitions are re-read.
        configManager.reload();
        questLoader.load();
    }

    public ConfigManager getConfigManager() { return configManager; }
    public QuestLoader getQuestLoader() { return questLoader; }
    public PlayerDataManager getPlayerDataManager() { return playerDataManager; }
    public QuestsGUI getQuestsGUI() { return questsGUI; }
    public VaultHook getVaultHook() { return vaultHook; }
}
