// Stand-in for Mars xlog's com.tencent.mars.xlog.Log (not served): writes plain text log files,
// <logDir>/<prefix>_<yyyyMMdd>.log, one line a record, and to the Android log when the console is open.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Log {
    private static final String LEVELS = "VDIWEF";
    private static Xlog imp;
    private static boolean console;
    private static int level;
    private static File dir;
    private static String prefix;

    public static void setLogImp(Xlog xlog) {
        imp = xlog;
    }

    public static void setConsoleLogOpen(boolean open) {
        console = open;
    }

    /**
     * This stub ignores mode, cacheDir and cacheDays, which the Mars appender uses for its write
     * mode and cache directory.
     */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        Log.level = level;
        dir = new File(logDir);
        dir.mkdirs();
        prefix = namePrefix;
    }

    public static synchronized void appenderClose() {
        dir = null;
    }

    public static void v(String tag, String msg) {
        write(0, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(1, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(2, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(3, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(4, tag, msg);
    }

    public static void e(String tag, String msg, String stack) {
        write(4, tag, msg + "\n" + stack);
    }

    public static void f(String tag, String msg) {
        write(5, tag, msg);
    }

    /**
     * Lines reach the file even when no Xlog was set, while the Mars Log drops them then.
     */
    private static synchronized void write(int lv, String tag, String msg) {
        if (console || (imp != null && imp.console)) android.util.Log.println(Math.min(lv + 2, 7), tag, msg);
        if (dir == null || lv < level) return;
        Date now = new Date();
        File file = new File(dir, prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (Writer out = new FileWriter(file, true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " " + LEVELS.charAt(lv)
                    + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // a log line that cannot be written is dropped
        }
    }
}
