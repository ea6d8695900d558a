package com.tencent.mars.xlog;

/**
 * Stand-in for Mars xlog's log front (not served): the members the app calls; every line goes to
 * android.util.Log, and no log file is opened.
 */
public class Log {
    public static void setLogImp(Xlog imp) {
    }

    public static void setConsoleLogOpen(boolean isOpen) {
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
    }

    public static void appenderClose() {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String format, Object... args) {
        android.util.Log.e(tag, args.length == 0 ? format : format + " " + java.util.Arrays.toString(args));
    }

    public static void f(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
