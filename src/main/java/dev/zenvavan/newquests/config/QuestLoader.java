/*
 * Reads quest definitions from quests.yml into an id-keyed map that keeps file order, copying the
 * bundled file first if none exists. Each entry under quests is parsed into a Quest with its
 * reward. An entry that fails is logged and skipped, so the rest still load.
 */
package dev.zenvavan.newquests.config;

import dev.zenvavan.newquests.NewQuestsPlugin;
import dev.zenvavan.newquests.model.Quest;
import dev.zenvavan.newquests.model.QuestCategory;
import dev.zenvavan.newquests.model.QuestReward;
import dev.zenvavan.newquests.model.QuestType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class QuestLoader {

    private final NewQuestsPlugin plugin;
    private final Map<String, Quest> quests = new LinkedHashMap<>();

    public QuestLoader(NewQuestsPlugin plugin) {
        this.plugin = plugin;
        load();
    }

    public void load() {
        // The map is cleared first so quests removed from the file disappear on reload; if the
        // section is missing, the map stays empty.
        quests.clear();

        File file = new File(plugin.getDataFolder(), "quests.yml");
        if (!file.exists()) plugin.saveResource("quests.yml", false);

        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        ConfigurationSection section = config.getConfigurationSection("quests");
        if (section == null) {
            plugin.getLogger().warning("quests.yml has no 'quests' section.");
            return;
        }

        for (String id : section.getKeys(false)) {
            ConfigurationSection qs = section.getConfigurationSection(id);
            // Scalar values directly under quests are ignored rather than treated as quests.
            if (qs == null) continue;

            Quest quest = parseQuest(id, qs);
            if (quest != null) quests.put(id, quest);
        }

        plugin.getLogger().info("Loaded " + quests.size() + " quest(s).");
    }

    private Quest parseQuest(String id, ConfigurationSection s) {
        // Any exception is caught below and the quest is returned as null; for example, an unknown
        // type or category makes valueOf throw IllegalArgumentException.
        try {
            String name        = s.getString("name", id);
            String description = s.getString("description", "");
            // Upper-casing lets the YAML use any case, so type kill becomes KILL before valueOf.
            QuestType type     = QuestType.valueOf(s.getString("type", "KILL").toUpperCase());
            String target      = s.getString("target", "").toUpperCase();
            int amount         = s.getInt("amount", 1);
            QuestCategory category = QuestCategory.valueOf(s.getString("category", "DAILY").toUpperCase());

            QuestReward reward = parseReward(s.getConfigurationSection("rewards"));

            return new Quest(id, name, description, type, target, amount, category, reward);
        } catch (Exception e) {
            plugin.getLogger().warning("Failed to load quest '" + id + "': " + e.getMessage());
            return null;
        }
    }

    private QuestReward parseReward(ConfigurationSection s) {
        // A quest without a rewards section gets zero money and empty item and command lists.
        if (s == null) return new QuestReward(0, List.of(), List.of());

        double money = s.getDouble("money", 0);
        List<String> commands = s.getStringList("commands");

        List<QuestReward.RewardItem> items = new ArrayList<>();
        List<?> rawItems = s.getList("items");
        if (rawItems != null) {
            for (Object obj : rawItems) {
                if (obj instanceof Map<?, ?> map) {
                    // A non-string material throws ClassCastException, which escapes to parseQuest
                    // and drops the whole quest.
                    String matStr = (String) map.get("material");
                    if (matStr == null) continue;
                    // A missing or non-numeric amount falls back to 1, and a decimal such as 2.7
                    // is truncated to 2.
                    int amt = map.get("amount") instanceof Number n ? n.intValue() : 1;
                    try {
                        Material mat = Material.valueOf(matStr.toUpperCase());
                        items.add(new QuestReward.RewardItem(mat, amt));
                    } catch (IllegalArgumentException e) {
                        plugin.getLogger().warning("Unknown material in reward: " + matStr);
                    }
                }
            }
        }

        return new QuestReward(money, items, commands);
    }

    public Map<String, Quest> getQuests() {
        // Read-only view over the live map, so callers see the result of any later reload.
        return Collections.unmodifiableMap(quests);
    }

    public Quest getQuest(String id) {
        return quests.get(id);
    }
}
