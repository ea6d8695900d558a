package cn.garbevel.common.stats;

import cn.lanvabex.lib.collect.EventTracker;

/**
 * The stats helper of the voice-over publish page and the album list: each call sends its event
 * through EventTracker, the page's values in order.
 */
public final class StatsUtil {

    private StatsUtil() {
    }

    public static void report(String event, Object... values) {
        EventTracker.report(event, values);
    }

    public static void trackPageResume(String page) {
        EventTracker.report("pageResume", page);
    }

    public static void trackStayTime(long millis) {
        EventTracker.report("stayTime", "submitVideoMake", millis);
    }

    public static void trackChooseCover() {
        EventTracker.trackClick("submitVideoMake", "chooseCover");
    }

    public static void trackPublish() {
        EventTracker.trackClick("submitVideoMake", "publish");
    }
}
