package track;

import app.abtest.CollectManager;

import java.util.HashMap;

/**
 * The search screens' click and show events, sent through CollectManager as page/type/name maps;
 * trailing arguments are further key/value pairs.
 */
public final class TrackUtils {

    public static void track(String page, String type, String name) {
        trackEvent("click", page, type, name);
    }

    public static void trackClick(String page, String type, String name) {
        trackEvent("click", page, type, name);
    }

    public static void trackEvent(String action, String page, String type, String name, String... pairs) {
        HashMap<String, String> map = new HashMap<>(10);
        map.put("page", page);
        map.put("type", type);
        map.put("name", name);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        CollectManager.trackEvent(action, map);
    }
}
