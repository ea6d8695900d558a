package cn.garbevel.common.utils;

import android.os.SystemClock;

/**
 * The double-click guard: a tap within 500 ms of the last one it saw. It keeps its own time apart
 * from Util.isFastDoubleClick, since handlers ask both in one tap.
 */
public final class ClickUtil {
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime >= 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick(int viewId) {
        return isFastDoubleClick();
    }
}
