/*
 * Renders a player's quest list as a chest inventory with one item per quest. open first asks the
 * player data manager to apply any due daily or weekly resets, then creates an inventory tagged
 * with QuestInventoryHolder and fills slots 0, 1, 2 and onward in the iteration order of the
 * loaded quest collection, stopping once every slot is used. Each item comes from buildItem, which
 * picks a status from the player's progress and claim record, and from buildLore, which lists the
 * description, a progress bar, the rewards and the status line. GUIListener relies on this slot
 * order to map clicks back to quests.
 */
package dev.zenvavan.newquests.gui;

import dev.zenvavan.newquests.NewQuestsPlugin;
import dev.zenvavan.newquests.model.PlayerQuestData;
import dev.zenvavan.newquests.model.Quest;
import dev.zenvavan.newquests.model.QuestCategory;
import dev.zenvavan.newquests.model.QuestReward;
import dev.zenvavan.newquests.model.QuestType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class QuestsGUI {

    // Status colour codes (applied to item name)
    private static final String COLOR_AVAILABLE  = "§b";  // aqua
    private static final String COLOR_IN_PROGRESS = "§e"; // yellow
    private static final String COLOR_COMPLETE   = "§a";  // green
    private static final String COLOR_CLAIMED    = "§8";  // dark gray

    private final NewQuestsPlugin plugin;

    public QuestsGUI(NewQuestsPlugin plugin) {
        this.plugin = plugin;
    }

    // ─── Open ────────────────────────────────────────────────────────────────

    public void open(Player player) {
        // Ensure daily/weekly resets are current before rendering
        plugin.getPlayerDataManager().checkAndResetQuests(
                player.getUniqueId(), plugin.getQuestLoader().getQuests().values());

        // The configured row count sets the size, since a Bukkit chest inventory is a multiple of
        // 9 slots; 3 rows give 27 slots.
        int rows = plugin.getConfigManager().getGuiRows();
        // The holder instance carries no data; GUIListener only tests its type to recognise clicks
        // in this GUI.
        Inventory inv = Bukkit.createInventory(
                new QuestInventoryHolder(),
                rows * 9,
                plugin.getConfigManager().getGuiTitle()
        );

        // The data is read after the reset check above, so the lore shows the post-reset progress
        // and claim state.
        PlayerQuestData data = plugin.getPlayerDataManager().getData(player.getUniqueId());
        Collection<Quest> quests = plugin.getQuestLoader().getQuests().values();

        int slot = 0;
        for (Quest quest : quests) {
            // Quests past the last slot are not shown; with 3 rows and 30 quests, the last 3 in
            // iteration order are left out.
            if (slot >= rows * 9) break;
            inv.setItem(slot++, buildItem(quest, data));
        }

        player.openInventory(inv);
    }

    // ─── Item builder ────────────────────────────────────────────────────────

    private ItemStack buildItem(Quest quest, PlayerQuestData data) {
        int progress = data.getProgress(quest.getId());
        boolean complete = progress >= quest.getAmount();
        boolean claimed  = data.isClaimed(quest.getId());

        Material mat;
        String nameColor;
        String statusLine;

        // The checks run in priority order, so a claimed quest shows as a gray pane even though
        // its progress is also complete; only unclaimed quests reach the complete, in-progress
        // (progress above 0) and available branches.
        if (claimed) {
            mat        = Material.GRAY_STAINED_GLASS_PANE;
            nameColor  = COLOR_CLAIMED;
            statusLine = COLOR_CLAIMED + "✔ Recompensa já resgatada";
        } else if (complete) {
            mat        = typeIcon(quest.getType());
            nameColor  = COLOR_COMPLETE;
            statusLine = COLOR_COMPLETE + "§l▶ Clique para resgatar!";
        } else if (progress > 0) {
            mat        = typeIcon(quest.getType());
            nameColor  = COLOR_IN_PROGRESS;
            statusLine = COLOR_IN_PROGRESS + "⏳ Em progresso";
        } else {
            mat        = typeIcon(quest.getType());
            nameColor  = COLOR_AVAILABLE;
            statusLine = COLOR_AVAILABLE + "◆ Disponível";
        }

        ItemStack item = new ItemStack(mat);
        ItemMeta meta  = item.getItemMeta();

        // The §l after the status colour makes the name bold.
        meta.setDisplayName(nameColor + "§l" + quest.getName());

        // Hide all default attribute/enchant lore lines to keep it clean
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS,
                          ItemFlag.HIDE_ADDITIONAL_TOOLTIP);

        // A level-1 Unbreaking enchant gives ready-to-claim items the enchantment glint, while
        // HIDE_ENCHANTS above keeps its lore line hidden.
        if (complete && !claimed) {
            meta.addEnchant(Enchantment.UNBREAKING, 1, true);
        }

        meta.setLore(buildLore(quest, data, statusLine));
        item.setItemMeta(meta);
        return item;
    }

    private List<String> buildLore(Quest quest, PlayerQuestData data, String statusLine) {
        // Progress is read again from the same data rather than passed in, so it matches the value
        // buildItem used.
        int progress = data.getProgress(quest.getId());
        List<String> lore = new ArrayList<>();

        lore.add("§7" + quest.getDescription());
        lore.add("");
        lore.add("§fTipo: §e" + formatType(quest.getType()));
        lore.add("§fCategoria: §d" + formatCategory(quest.getCategory()));
        lore.add("§fAlvo: §a" + quest.getTarget());
        lore.add("§fProgresso: §e" + progress + " §7/ §e" + quest.getAmount()
                  + "  " + progressBar(progress, quest.getAmount()));
        lore.add("");

        QuestReward reward = quest.getReward();
        // Money counts toward showing the rewards header even when the Vault hook is off, in which
        // case the money line below is left out.
        boolean hasRewards = reward.getMoney() > 0
                || !reward.getItems().isEmpty()
                || !reward.getCommands().isEmpty();

        if (hasRewards) {
            lore.add("§6§lRecompensas:");
            if (reward.getMoney() > 0 && plugin.getVaultHook().isEnabled()) {
                // Money is shown with two decimals, so 12.5 reads as $12.50.
                lore.add("§6  💰 §e$" + String.format("%.2f", reward.getMoney()));
            }
            for (QuestReward.RewardItem ri : reward.getItems()) {
                lore.add("§e  • §f" + ri.amount() + "x " + formatMaterial(ri.material().name()));
            }
            if (!reward.getCommands().isEmpty()) {
                // Commands are not listed one by one; a single line flags that some exist.
                lore.add("§e  + §7Comandos especiais");
            }
            lore.add("");
        }

        lore.add(statusLine);
        return lore;
    }

    // ─── Progress bar ────────────────────────────────────────────────────────

    private String progressBar(int current, int max) {
        int bars = 10;
        // Filled cells are the fraction rounded to the nearest tenth: 1 of 3 gives round(3.33) = 3
        // and 2 of 3 gives round(6.67) = 7, while a max of 0 yields an empty bar instead of a
        // division by zero.
        int filled = max > 0 ? (int) Math.round((double) current / max * bars) : 0;
        // Progress above the target would overfill the bar, since 15 of 10 rounds to 15; the cap
        // keeps it at 10 cells.
        filled = Math.min(filled, bars);
        return "§a" + "█".repeat(filled) + "§8" + "█".repeat(bars - filled);
    }

    // ─── Icons & labels ──────────────────────────────────────────────────────

    private Material typeIcon(QuestType type) {
        // Switch expressions over these enums must cover every constant, so adding a QuestType or
        // QuestCategory constant fails compilation here until a matching case is added.
        return switch (type) {
            case KILL   -> Material.IRON_SWORD;
            case MINE   -> Material.IRON_PICKAXE;
            case CRAFT  -> Material.CRAFTING_TABLE;
            case TRAVEL -> Material.FEATHER;
            case FISH   -> Material.FISHING_ROD;
            case BREED  -> Material.WHEAT_SEEDS;
        };
    }

    private String formatType(QuestType type) {
        return switch (type) {
            case KILL   -> "Matar";
            case MINE   -> "Minerar";
            case CRAFT  -> "Craftar";
            case TRAVEL -> "Viajar";
            case FISH   -> "Pescar";
            case BREED  -> "Reproduzir";
        };
    }

    private String formatCategory(QuestCategory cat) {
        return switch (cat) {
            case DAILY     -> "Diária";
            case WEEKLY    -> "Semanal";
            case PERMANENT -> "Permanente";
        };
    }

    private String formatMaterial(String name) {
        // Keeps the first letter as given and lowercases the rest with underscores turned into
        // spaces, so IRON_INGOT becomes Iron ingot.
        return name.charAt(0) + name.substring(1).toLowerCase().replace('_', ' ');
    }
}
