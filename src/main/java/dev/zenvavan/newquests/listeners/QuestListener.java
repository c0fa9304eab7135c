/*
 * Turns gameplay events into quest progress. Each quest handler reduces its event to a quest type,
 * a target name (entity type, block or item material, or upper-cased world name) and an amount,
 * and hands them to addProgress. addProgress first applies any due period reset, then advances
 * every matching quest up to its required amount, and announces a quest on the step that completes
 * it. Quitting unloads the player's data.
 */
package dev.zenvavan.newquests.listeners;

import dev.zenvavan.newquests.NewQuestsPlugin;
import dev.zenvavan.newquests.model.PlayerQuestData;
import dev.zenvavan.newquests.model.Quest;
import dev.zenvavan.newquests.model.QuestType;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class QuestListener implements Listener {

    private final NewQuestsPlugin plugin;

    public QuestListener(NewQuestsPlugin plugin) {
        this.plugin = plugin;
    }

    // ─── Quest events ────────────────────────────────────────────────────────

    @EventHandler(ignoreCancelled = true)
    public void onEntityDeath(EntityDeathEvent event) {
        Player killer = event.getEntity().getKiller();
        // Only deaths with a player killer count, one per death.
        if (killer != null) addProgress(killer, QuestType.KILL, event.getEntityType().name(), 1);
    }

    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        addProgress(event.getPlayer(), QuestType.MINE, event.getBlock().getType().name(), 1);
    }

    @EventHandler(ignoreCancelled = true)
    public void onCraft(CraftItemEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        ItemStack result = event.getRecipe().getResult();
        // The amount is the recipe result's stack size, not a count of crafts; anything past the
        // quest's amount is clamped in addProgress.
        addProgress(player, QuestType.CRAFT, result.getType().name(), result.getAmount());
    }

    @EventHandler(ignoreCancelled = true)
    public void onMove(PlayerMoveEvent event) {
        Location from = event.getFrom();
        Location to = event.getTo();
        // Only a move into another block counts
        if (from.getBlockX() == to.getBlockX() && from.getBlockZ() == to.getBlockZ()) return;
        // Height is never compared, so only horizontal moves count, one per event; the target is
        // the upper-cased world name, e.g. 'world' gives WORLD.
        addProgress(event.getPlayer(), QuestType.TRAVEL, to.getWorld().getName().toUpperCase(), 1);
    }

    @EventHandler(ignoreCancelled = true)
    public void onFish(PlayerFishEvent event) {
        // Only a successful catch counts; other fishing states return here.
        if (event.getState() != PlayerFishEvent.State.CAUGHT_FISH) return;
        if (!(event.getCaught() instanceof Item item)) return;
        addProgress(event.getPlayer(), QuestType.FISH, item.getItemStack().getType().name(), 1);
    }

    @EventHandler(ignoreCancelled = true)
    public void onBreed(EntityBreedEvent event) {
        // A breed with no breeder or with a non-player breeder adds nothing.
        if (event.getBreeder() instanceof Player player) {
            addProgress(player, QuestType.BREED, event.getEntityType().name(), 1);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getPlayerDataManager().unload(event.getPlayer().getUniqueId());
    }

    // ─── Progress ────────────────────────────────────────────────────────────

    private void addProgress(Player player, QuestType type, String target, int amount) {
        Collection<Quest> quests = plugin.getQuestLoader().getQuests().values();
        // This runs before the data is read, so any reset it applies is in place before this event
        // adds progress.
        plugin.getPlayerDataManager().checkAndResetQuests(player.getUniqueId(), quests);
        PlayerQuestData data = plugin.getPlayerDataManager().getData(player.getUniqueId());

        for (Quest quest : quests) {
            if (quest.getType() != type) continue;
            // An empty target matches anything
            if (!quest.getTarget().isEmpty() && !quest.getTarget().equals(target)) continue;

            int progress = data.getProgress(quest.getId());
            // A quest already at its amount is skipped, so it never gets a second message or
            // sound.
            if (progress >= quest.getAmount()) continue;

            // Clamped to the amount: at 1 of 2, crafting 5 gives min(2, 6) = 2.
            int updated = Math.min(quest.getAmount(), progress + amount);
            data.setProgress(quest.getId(), updated);

            if (updated >= quest.getAmount()) {
                // %quest_name% in the configured message is replaced by the quest's display name.
                player.sendMessage(plugin.getConfigManager().getQuestCompleteMessage()
                        .replace("%quest_name%", quest.getName()));
                GUIListener.playSound(player, plugin.getConfigManager().getQuestCompleteSound());
            }
        }
    }
}
