package cn.garbevel.common.track;

import cn.garbevel.common.xlog.xLog;

/** Reports the live screens' page events (action, page, duration, name, type) to the log. */
public final class TrackUtil {

    private TrackUtil() {
    }

    public static void report(String action, String page, long duration, String name, String type) {
        xLog.d("stat", action + " " + page + " " + duration + " " + name + " " + type);
    }
}
