/*
 * Static helpers that record a labelled value and name priority levels.
 */
package app.listeners;

import java.util.ArrayList;

public final class PriorityHelper {

    /**
     * Appends label followed by stageValue to the list and returns total plus width. For example,
     * ("Stage", 3, list, 10, 5) adds "Stage3" and returns 15.
     */
    public static int addLogAndSum(String label, int stageValue, ArrayList logList, int total, int width) {
        logList.add(new StringBuilder(label).append(stageValue).toString());
        return total + width;
    }

    public static String getPriorityName(int priority) {
        if (priority == 1) return "LOW";
        if (priority == 2) return "NORMAL";
        if (priority == 3) return "HIGH";
        // Any value outside 1 to 4 returns the text "null", not a null reference.
        return priority == 4 ? "IMMEDIATE" : "null";
    }
}
