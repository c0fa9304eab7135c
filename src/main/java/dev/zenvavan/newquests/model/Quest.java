/*
 * Holds one quest's definition; the components are named as getters, so quest.getId() and
 * quest.getAmount() work.
 */
package dev.zenvavan.newquests.model;

public record Quest(String getId, String getName, String getDescription, QuestType getType,
                    String getTarget, int getAmount, QuestCategory getCategory, QuestReward getReward) {
}
