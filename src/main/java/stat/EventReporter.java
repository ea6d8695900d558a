package stat;

import app.abtest.CollectManager;

import java.util.HashMap;

/**
 * Sends a page event through CollectManager.
 */
public final class EventReporter {
    public static void onEvent(String name, HashMap<String, String> map) {
        CollectManager.trackEvent(name, map);
    }
}
