/*
 * A quest's reward, made of money, item stacks given as material and amount, and command lines.
 */
package dev.zenvavan.newquests.model;

import java.util.List;

import org.bukkit.Material;

public record QuestReward(double getMoney, List<RewardItem> getItems, List<String> getCommands) {

    public record RewardItem(Material material, int amount) {}
}
