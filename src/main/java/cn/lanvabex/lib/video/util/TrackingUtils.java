/*
 * Each report becomes one xLog debug line under the VideoTracking tag, built from the event name,
 * page, album id or stay time.
 */
package cn.lanvabex.lib.video.util;

import cn.garbevel.common.xlog.xLog;

/**
 * Page and click reports of the crop and publish screens.
 */
public final class TrackingUtils {
    private static final String TAG = "VideoTracking";

    private TrackingUtils() {
    }

    public static void trackEvent(String name) {
        xLog.d(TAG, "event " + name);
    }

    public static void trackPageShow(String page, long albumId) {
        xLog.d(TAG, "show " + page + " album=" + albumId);
    }

    /**
     * millis is written as given, with an ms suffix, so the caller measures the stay itself.
     */
    public static void trackStayTime(long millis, long albumId) {
        xLog.d(TAG, "stay " + millis + "ms album=" + albumId);
    }

    public static void trackTopicClick() {
        xLog.d(TAG, "topic click");
    }
}
