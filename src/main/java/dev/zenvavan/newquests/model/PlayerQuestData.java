/*
 * Holds one player's quest state: a progress count per quest id, the set of claimed quest ids and
 * two reset timestamps. Unknown ids read as 0 progress and unclaimed, and resetQuest returns a
 * quest to that state.
 */
package dev.zenvavan.newquests.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayerQuestData {

    private final Map<String, Integer> progress = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();
    /**
     * Both timestamps start at 0 until set, so a new record carries no earlier reset time.
     */
    private long lastDailyReset = 0L;
    private long lastWeeklyReset = 0L;

    // ─── Progress ────────────────────────────────────────────────────────────

    public int getProgress(String questId) {
        return progress.getOrDefault(questId, 0);
    }

    public void setProgress(String questId, int value) {
        progress.put(questId, value);
    }

    // ─── Claimed ─────────────────────────────────────────────────────────────

    public boolean isClaimed(String questId) {
        return claimed.contains(questId);
    }

    public void setClaimed(String questId) {
        claimed.add(questId);
    }

    public void resetQuest(String questId) {
        progress.remove(questId);
        claimed.remove(questId);
    }

    // ─── Serialization accessors ─────────────────────────────────────────────

    public Map<String, Integer> getAllProgress() {
        // This returns a read-only view, not a copy, so later progress changes show through it
        // while callers cannot write to it.
        return Collections.unmodifiableMap(progress);
    }

    public Set<String> getClaimed() {
        return Collections.unmodifiableSet(claimed);
    }

    public long getLastDailyReset() { return lastDailyReset; }
    public void setLastDailyReset(long ts) { this.lastDailyReset = ts; }

    public long getLastWeeklyReset() { return lastWeeklyReset; }
    public void setLastWeeklyReset(long ts) { this.lastWeeklyReset = ts; }
}
