package stat;

import app.abtest.CollectManager;

import java.util.HashMap;

/**
 * Written from its callers (the class was missing; TopicDetailActivity names it
 * statistics.EventReporter): sends a page event through CollectManager.
 */
public final class EventReporter {
    public static void onEvent(String name, HashMap<String, String> map) {
        CollectManager.trackEvent(name, map);
    }
}
