/*
 * Each method sends one fixed event name through EventTracker. The clicks carry no values, the
 * page show carries the screen that opened the page, and the duration event carries the caller's
 * number as given.
 */
package cn.garbevel.common.statistics;

import cn.lanvabex.lib.collect.EventTracker;

/** The short-video start page's events, sent through EventTracker. */
public final class StatisticsHelper {

    public static void trackStartFrameClick() {
        EventTracker.trackClick("video_start_frame");
    }

    public static void trackHelpClick() {
        EventTracker.trackClick("video_help");
    }

    public static void trackDraftClick() {
        EventTracker.trackClick("video_draft");
    }

    public static void trackPageEnter(String fromPage) {
        EventTracker.trackShow("video_start_page", fromPage);
    }

    public static void trackPageDuration(long duration) {
        EventTracker.track("video_start_page_duration", duration);
    }
}
