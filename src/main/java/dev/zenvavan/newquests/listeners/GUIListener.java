/*
 * Handles clicks in the quest GUI and turns a click on a finished, unclaimed quest into a reward
 * claim. Any click while a QuestInventoryHolder inventory is open is cancelled, and the raw slot
 * is mapped to a quest by its position in the loaded quest collection, matching how QuestsGUI.open
 * filled the slots. The claim path marks the quest claimed, pays out money, items and console
 * commands, saves the player's data and reopens the GUI to show the new state.
 */
package dev.zenvavan.newquests.listeners;

import dev.zenvavan.newquests.NewQuestsPlugin;
import dev.zenvavan.newquests.gui.QuestInventoryHolder;
import dev.zenvavan.newquests.model.PlayerQuestData;
import dev.zenvavan.newquests.model.Quest;
import dev.zenvavan.newquests.model.QuestReward;

import java.util.List;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class GUIListener implements Listener {

    private final NewQuestsPlugin plugin;

    public GUIListener(NewQuestsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        // getInventory returns the top inventory of the view, so clicks in the player's own
        // inventory below are cancelled too.
        if (!(event.getInventory().getHolder() instanceof QuestInventoryHolder)) return;

        // Cancel ALL interactions — no item movement of any type inside the quest GUI
        event.setCancelled(true);

        int slot = event.getRawSlot();
        // Raw slots 0 to size-1 are the GUI itself, bottom-inventory slots start at size and
        // clicks outside the window give a negative value, so those cases end here after
        // cancelling.
        if (slot < 0 || slot >= event.getInventory().getSize()) return;

        // Map GUI slot → quest, in the same order the GUI was filled
        List<Quest> questList = List.copyOf(plugin.getQuestLoader().getQuests().values());
        // Slots past the last quest are empty and have nothing to claim.
        if (slot >= questList.size()) return;

        Quest quest = questList.get(slot);
        PlayerQuestData data = plugin.getPlayerDataManager().getData(player.getUniqueId());

        // A quest that is already claimed, or whose progress is still below its amount, ignores
        // the click.
        if (data.isClaimed(quest.getId())) return;
        if (data.getProgress(quest.getId()) < quest.getAmount()) return;

        claimReward(player, quest, data);
    }

    // ─── Claim ───────────────────────────────────────────────────────────────

    private void claimReward(Player player, Quest quest, PlayerQuestData data) {
        // Marking the quest claimed before paying out means it reads as claimed from here on, so a
        // later click stops at the isClaimed check.
        data.setClaimed(quest.getId());
        giveRewards(player, quest.getReward(), quest);
        plugin.getPlayerDataManager().save(player.getUniqueId());

        player.sendMessage(plugin.getConfigManager().getRewardClaimedMessage());
        playSound(player, plugin.getConfigManager().getRewardSound());

        // Refresh the GUI so the item updates to "claimed"
        plugin.getQuestsGUI().open(player);
    }

    private void giveRewards(Player player, QuestReward reward, Quest quest) {
        if (reward.getMoney() > 0 && plugin.getVaultHook().isEnabled()) {
            plugin.getVaultHook().deposit(player, reward.getMoney());
        }

        for (QuestReward.RewardItem ri : reward.getItems()) {
            ItemStack item = new ItemStack(ri.material(), ri.amount());
            // addItem returns the stacks that did not fit, and each one is dropped at the player's
            // feet so a full inventory loses nothing.
            player.getInventory().addItem(item).values()
                  .forEach(leftover -> player.getWorld().dropItem(player.getLocation(), leftover));
        }

        // Run configured commands from the CONSOLE with %player%, %quest% and %quest_name% placeholders
        for (String cmd : reward.getCommands()) {
            // Placeholders are plain text replacements: for player Steve, give %player% diamond
            // becomes give Steve diamond. %quest% does not match inside %quest_name%, because an
            // underscore follows quest there.
            String resolved = cmd
                    .replace("%player%", player.getName())
                    .replace("%quest%", quest.getId())
                    .replace("%quest_name%", quest.getName());
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), resolved);
        }
    }

    static void playSound(Player player, String soundName) {
        try {
            // An unknown sound name makes valueOf throw IllegalArgumentException, which is
            // swallowed so the sound is simply skipped.
            Sound sound = Sound.valueOf(soundName);
            player.playSound(player.getLocation(), sound, 1f, 1f);
        } catch (IllegalArgumentException ignored) {}
    }
}
