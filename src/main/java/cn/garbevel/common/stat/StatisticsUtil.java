package cn.garbevel.common.stat;

import cn.garbevel.common.xlog.xLog;

/** Reports the live screens' page events (action, page, duration, name, type) to the log. */
public final class StatisticsUtil {

    private StatisticsUtil() {
    }

    public static void onEvent(String action, String page, long duration, String name, String type) {
        xLog.d("stat", action + " " + page + " " + duration + " " + name + " " + type);
    }
}
