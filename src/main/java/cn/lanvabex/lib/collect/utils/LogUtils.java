/*
 * Writes debug and error lines to Logcat; String.valueOf turns a null message into "null", and
 * loge does the same as logE.
 */
package cn.lanvabex.lib.collect.utils;

import android.util.Log;

/**
 * The collect library's log lines.
 */
public final class LogUtils {

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        logE(tag, msg);
    }
}
