/*
 * Lists the three quest categories, each of which QuestsGUI shows with its own label.
 */
package dev.zenvavan.newquests.model;

public enum QuestCategory {
    DAILY,
    WEEKLY,
    PERMANENT
}
