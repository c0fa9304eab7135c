package dev.zenvavan.newquests.model;

import java.util.List;

import org.bukkit.Material;

public class QuestReward {

    public record RewardItem(Material material, int amount) {}

    private final double money;
    private final List<RewardItem> items;
    private final List<String> commands;

    public QuestReward(double money, List<RewardItem> items, List<String> commands) {
        this.money = money;
        this.items = items;
        this.commands = commands;
    }

    public double getMoney() { return money; }
    public List<RewardItem> getItems() { return items; }
    public List<String> getCommands() { return commands; }
}
