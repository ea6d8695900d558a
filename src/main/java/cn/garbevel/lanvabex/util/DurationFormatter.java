package cn.garbevel.lanvabex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.garbevel.common.utils.Util;

/**
 * Times, dates, counts and durations as list texts. Times are in seconds; format also takes
 * milliseconds (values from 10^12 on).
 */
public final class DurationFormatter {
    private static String pattern(String p, long seconds) {
        return new SimpleDateFormat(p, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    public static String format(long time) {
        return pattern("MM月dd日 HH:mm", time >= 1000000000000L ? time / 1000L : time);
    }

    public static String formatTime(long time) {
        return format(time);
    }

    public static String formatDay(long seconds) {
        return pattern("yyyy年MM月dd日", seconds);
    }

    public static String formatDate(long seconds) {
        return pattern("yyyy-MM-dd", seconds);
    }

    public static String formatCount(long count) {
        return Util.handleNumberStr(count);
    }

    /** Seconds as m:ss, e.g. 75.4 gives "1:15". */
    public static String formatDuration(float seconds) {
        int s = Math.round(seconds);
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
