/*
 * Wraps config.yml and reads each setting on demand with a built-in default. Numeric values are
 * clamped to valid ranges, and display strings have their & colour codes turned into section-sign
 * codes.
 */
package dev.zenvavan.newquests.config;

import dev.zenvavan.newquests.NewQuestsPlugin;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private final NewQuestsPlugin plugin;
    private FileConfiguration cfg;

    public ConfigManager(NewQuestsPlugin plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        // saveDefaultConfig writes the bundled config.yml only when none exists. cfg is then
        // fetched again because reloadConfig replaces the configuration object.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        this.cfg = plugin.getConfig();
    }

    public String getGuiTitle() {
        return color(cfg.getString("gui-title", "&6&l✦ &eQuests"));
    }

    public int getGuiRows() {
        // Clamped to 1..6 chest rows, so 0 gives 1 and 9 gives 6.
        return Math.max(1, Math.min(6, cfg.getInt("gui-rows", 6)));
    }

    public int getDailyResetHour() {
        // Clamped to an hour of the day, so -3 becomes 0 and 25 becomes 23.
        return Math.max(0, Math.min(23, cfg.getInt("daily-reset-hour", 0)));
    }

    public String getQuestCompleteSound() {
        // Returned as a raw name; it is not checked against any sound list here.
        return cfg.getString("sounds.quest-complete", "ENTITY_PLAYER_LEVELUP");
    }

    public String getRewardSound() {
        return cfg.getString("sounds.reward-claimed", "ENTITY_EXPERIENCE_ORB_PICKUP");
    }

    public String getQuestCompleteMessage() {
        return color(cfg.getString("messages.quest-complete", "&a&l✔ Quest concluída: &e%quest_name%"));
    }

    public String getRewardClaimedMessage() {
        return color(cfg.getString("messages.reward-claimed", "&b&l✦ &bRecompensa resgatada!"));
    }

    public String getNoPermissionMessage() {
        return color(cfg.getString("messages.no-permission", "&cVocê não tem permissão para isso."));
    }

    public String getQuestResetMessage() {
        return color(cfg.getString("messages.quest-reset", "&aProgresso resetado com sucesso."));
    }

    public String getPlayerNotFoundMessage() {
        return color(cfg.getString("messages.player-not-found", "&cJogador não encontrado."));
    }

    public String getReloadedMessage() {
        return color(cfg.getString("messages.reloaded", "&aNewQuests recarregado com sucesso."));
    }

    /**
     * Replaces every &, even one not followed by a code, and maps null to an empty string.
     */
    private String color(String s) {
        return s == null ? "" : s.replace("&", "§");
    }
}
