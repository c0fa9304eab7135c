/*
 * Keeps per-player quest progress in a UUID-keyed in-memory cache, backed by one YAML file per
 * player under playerdata. getData loads a player lazily on first access. save and saveAll write
 * cached entries back, and unload saves before evicting. checkAndResetQuests clears daily and
 * weekly quests once each period has passed and records the boundary it reset at.
 */
package dev.zenvavan.newquests.data;

import dev.zenvavan.newquests.NewQuestsPlugin;
import dev.zenvavan.newquests.model.PlayerQuestData;
import dev.zenvavan.newquests.model.Quest;
import dev.zenvavan.newquests.model.QuestCategory;

import java.io.File;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerDataManager {

    private final NewQuestsPlugin plugin;
    private final File dataFolder;
    private final Map<UUID, PlayerQuestData> cache = new HashMap<>();

    public PlayerDataManager(NewQuestsPlugin plugin) {
        this.plugin = plugin;
        this.dataFolder = new File(plugin.getDataFolder(), "playerdata");
        dataFolder.mkdirs();
    }

    // ── Public API ───────────────────────────────────────────────────────────

    public PlayerQuestData getData(UUID uuid) {
        // A player with no file gets a fresh PlayerQuestData, which is cached and later saved like
        // any other.
        return cache.computeIfAbsent(uuid, this::load);
    }

    // ── Load ─────────────────────────────────────────────────────────────────

    private PlayerQuestData load(UUID uuid) {
        File file = new File(dataFolder, uuid + ".yml");
        PlayerQuestData data = new PlayerQuestData();
        if (!file.exists()) return data;

        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        ConfigurationSection progressSection = cfg.getConfigurationSection("progress");
        if (progressSection != null) {
            for (String key : progressSection.getKeys(false)) {
                // Keys under progress are quest ids, each holding an integer count.
                data.setProgress(key, progressSection.getInt(key));
            }
        }

        for (String id : cfg.getStringList("claimed")) {
            data.setClaimed(id);
        }

        // Timestamps are epoch milliseconds. A missing value reads as 0, which lies before any
        // boundary, so the next check resets that player.
        data.setLastDailyReset(cfg.getLong("last-daily-reset", 0));
        data.setLastWeeklyReset(cfg.getLong("last-weekly-reset", 0));

        return data;
    }

    // ── Persist ───────────────────────────────────────────────────────────────

    public void save(UUID uuid) {
        PlayerQuestData data = cache.get(uuid);
        if (data == null) return;

        File file = new File(dataFolder, uuid + ".yml");
        // A new configuration is built instead of editing the old file, so quest ids no longer in
        // memory are dropped from disk.
        FileConfiguration cfg = new YamlConfiguration();

        data.getAllProgress().forEach((k, v) -> cfg.set("progress." + k, v));
        cfg.set("claimed", new ArrayList<>(data.getClaimed()));
        cfg.set("last-daily-reset", data.getLastDailyReset());
        cfg.set("last-weekly-reset", data.getLastWeeklyReset());

        try {
            cfg.save(file);
        } catch (IOException e) {
            plugin.getLogger().warning("Could not save player data for " + uuid + ": " + e.getMessage());
        }
    }

    public void saveAll() {
        cache.keySet().forEach(this::save);
    }

    public void unload(UUID uuid) {
        // Saving has to come before removal, because save reads the player from the cache and
        // returns early if it is absent.
        save(uuid);
        cache.remove(uuid);
    }

    // ── Auto-reset logic ─────────────────────────────────────────────────────

    public void checkAndResetQuests(UUID uuid, Collection<Quest> quests) {
        PlayerQuestData data = getData(uuid);
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime now = LocalDateTime.now(zone);
        LocalDate today = now.toLocalDate();

        // Daily reset: if last daily reset was before the last reset hour (midnight by default)
        int resetHour = plugin.getConfigManager().getDailyResetHour();
        // With reset hour 6, at 04:30 on Tuesday the boundary is Monday 06:00, and at 07:00 it is
        // Tuesday 06:00.
        LocalDate resetDay = now.getHour() < resetHour ? today.minusDays(1) : today;
        long dailyResetTime = resetDay.atTime(resetHour, 0).atZone(zone).toEpochSecond() * 1000L;
        if (data.getLastDailyReset() < dailyResetTime) {
            quests.stream()
                    .filter(q -> q.getCategory() == QuestCategory.DAILY)
                    .forEach(q -> data.resetQuest(q.getId()));
            // The boundary is stored instead of the current time, so later calls in the same
            // period see an equal stamp and skip.
            data.setLastDailyReset(dailyResetTime);
        }

        // Weekly reset: if last weekly reset was before this Monday
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // previousOrSame gives today on a Monday and the latest Monday otherwise. The weekly
        // boundary is always local midnight and ignores the daily reset hour.
        long mondayMidnight = monday.atStartOfDay(zone).toEpochSecond() * 1000L;
        if (data.getLastWeeklyReset() < mondayMidnight) {
            quests.stream()
                    .filter(q -> q.getCategory() == QuestCategory.WEEKLY)
                    .forEach(q -> data.resetQuest(q.getId()));
            data.setLastWeeklyReset(mondayMidnight);
        }
    }
}
