package dev.zenvavan.newquests.model;

public class Quest {

    private final String id;
    private final String name;
    private final String description;
    private final QuestType type;
    private final String target;
    private final int amount;
    private final QuestCategory category;
    private final QuestReward reward;

    public Quest(String id, String name, String description, QuestType type,
                 String target, int amount, QuestCategory category, QuestReward reward) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.target = target;
        this.amount = amount;
        this.category = category;
        this.reward = reward;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public QuestType getType() { return type; }
    public String getTarget() { return target; }
    public int getAmount() { return amount; }
    public QuestCategory getCategory() { return category; }
    public QuestReward getReward() { return reward; }
}
