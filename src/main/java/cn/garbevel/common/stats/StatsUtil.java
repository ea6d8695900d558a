package cn.garbevel.common.stats;

import app.abtest.CollectManager;

import cn.lanvabex.lib.collect.EventTracker;

import java.util.HashMap;

/**
 * Written from its callers (the class was missing): the voice-over publish page's events and the
 * album list's click report, sent to the collect service.
 */
public final class StatsUtil {

    private StatsUtil() {
    }

    public static void trackPageResume(String page) {
        EventTracker.trackShow(page);
    }

    public static void trackStayTime(long durationMillis) {
        EventTracker.track("stay_time", durationMillis);
    }

    public static void trackChooseCover() {
        EventTracker.trackClick("chooseCover");
    }

    public static void trackPublish() {
        EventTracker.trackClick("publish");
    }

    /** One event with its page, type and name, and the album and item ids. */
    public static void report(String event, String page, String type, String name, String albumId, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("name", name);
        map.put("aid", albumId);
        map.put("id", id);
        CollectManager.trackEvent(event, map);
    }
}
