/*
 * Static helpers that turn millisecond or second counts into clock strings, relative "time ago"
 * labels and date strings. The relative-label methods compare a timestamp against the device clock
 * and pick a unit from the elapsed gap, falling back to a formatted date for older times. Template
 * text can embed {millis.format.pattern} tokens, which getRegexDataReplace finds and
 * replaceRegexDataStr parses and formats. Each call builds a fresh SimpleDateFormat, so no
 * formatter state is shared between calls.
 */
package cn.garbevel.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.lanvabex.lib.collect.utils.LogUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DataUtils {
    private static final String TAG = "DataUtils";
    /**
     * Durations in milliseconds, compared against elapsed-time gaps: hour is 3,600,000 and day is
     * 24 of them.
     */
    private static final long hour = 3600000;
    private static final long day = 86400000;
    private static final long month = 2678400000L;
    private static final long minute = 60000;
    private static final long week = 604800000;
    private static final long year = 32140800000L;

    /**
     * Partial seconds round up, then the result splits into minutes and seconds, with seconds
     * below ten zero-padded: 61,500 ms gives 62 s, which becomes "1:02".
     */
    public static String formatChinMillSecond(long paramLong) {
        int i = (int) (paramLong / 1000L);
        if ((int) (paramLong % 1000L) > 0)
            i += 1;
        int j = i / 60;
        i -= j * 60;
        return j + ":" + (i / 10 > 0 ? i : "0" + i);
    }

    /**
     * Input is in seconds; it splits into whole minutes and leftover seconds, e.g. 125 gives 2 and
     * 5.
     */
    public static String formatChinSecond(int paramInt) {
        int i = paramInt / 60;
        paramInt -= i * 60;
        return i + "" + paramInt + "";
    }

    public static String formatForMin(long paramLong) {
        // Truncates to whole minutes, so 95,000 ms gives 1.
        int i = (int) (paramLong / 1000L / 60L);
        // capped at 30 minutes
        return (i >= 30 ? 30 : i) + "";
    }

    public static String formatHM(float paramDouble) {
        // The float of milliseconds is cast to long before dividing, so fractions of a millisecond
        // are dropped; 3,725,000 ms gives 3725 s, which splits into 1 h, 2 min and 5 s.
        int i = (int) ((long) paramDouble / 1000L);
        double d1 = i;
        double d2 = i;
        int j = (int) (d1 / 3600.0D);
        int k = (int) (d2 / 60.0D - j * 60);
        int m = i - j * 60 * 60 - k * 60;
        String str1 = "" + j;
        String str2 = "" + k;
        String str3 = "" + m;
        if (j < 10)
            str1 = "" + str1;
        if (k < 10)
            str2 = "" + str2;
        if (m < 10)
            str3 = "" + str3;
        // The hours field appears only when at least one full hour is present.
        if (j > 0)
            return "" + str1 + ":" + str2 + ":" + str3;
        else
            return "" + str2 + ":" + str3;
    }

    /**
     * Same hour, minute and second split as formatHM; the two differ only in how the sub-hour
     * result is joined.
     */
    public static String formatHMS(float paramDouble) {
        int i = (int) ((long) paramDouble / 1000L);
        double d1 = i;
        double d2 = i;
        int j = (int) (d1 / 3600.0D);
        int k = (int) (d2 / 60.0D - j * 60);
        int m = i - j * 60 * 60 - k * 60;
        String str1 = "" + j;
        String str2 = "" + k;
        String str3 = "" + m;
        if (j < 10)
            str1 = "" + str1;
        if (k < 10)
            str2 = "" + str2;
        if (m < 10)
            str3 = "" + str3;
        if (j > 0)
            return "" + str1 + ":" + str2 + ":" + str3;
        else
            return "" + str2 + "" + str3 + "";
    }

    public static String formatSecond(float paramDouble) {
        // Input here is already in seconds, not milliseconds; the fraction is truncated, so 125.7
        // gives 2 minutes and 5 seconds.
        long second = (long) paramDouble;
        long minute = second / 60;
        long s = second - minute * 60;
        String result1 = "" + minute;
        String result2 = "" + s;
        if (minute < 10)
            result1 = "" + result1;
        if (s < 10)
            result2 = "" + result2;
        return result1 + ":" + result2;
    }

    public static String getDataByFormat(long paramLong, String paramString) {
        // Uses the default locale and time zone; a malformed pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        return new SimpleDateFormat(paramString).format(new Date(paramLong));
    }

    public static String getMessageTime(long paramLong) {
        if (paramLong <= 0) return "";
        try {
            Date localDate = new Date(paramLong);
            long l2 = new Date().getTime() - localDate.getTime();
            // A timestamp ahead of the device clock yields a negative gap, fails every test and
            // reaches the final label; a gap of exactly one day falls to the hour branch and gives
            // 24.
            if (l2 > week) return getDataByFormat(paramLong, "yyyy.MM.dd");
            if (l2 > day) return l2 / 24 / 60 / 60 / 1000 + "";
            if (l2 > hour) return l2 / 60 / 60 / 1000 + "";
            if (l2 > minute) return l2 / 60 / 1000 + "";
            return "刚刚";
        } catch (Exception localException) {
        }
        return "";
    }

    public static String getRegexDataReplace(String content) {
        // Matches tokens like {123.format.HH:mm}; the lazy .+? stops at the first closing brace.
        Pattern pattern = Pattern.compile("\\{\\d+\\.format\\..+?\\}");
        Matcher matcher1 = pattern.matcher(content);
        // The matcher scans the unmodified input, so replacing in content does not disturb it;
        // String.replace swaps every copy of a repeated token at once.
        while (matcher1.find()) {
            String regex = matcher1.group();
            String s = replaceRegexDataStr(regex);
            content = content.replace(regex, s);
        }
        return content;
    }

    public static String getStandardTime(long paramLong) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("");
        // Input is in seconds, unlike the millisecond methods here.
        Date localDate = new Date(paramLong * 1000L);
        localSimpleDateFormat.format(localDate);
        return localSimpleDateFormat.format(localDate);
    }

    public static String getTimeFormatText(long paramLong) {
        if (paramLong <= 0) return "";
        try {
            Date localDate = new Date(paramLong);
            long l2 = new Date().getTime() - localDate.getTime();
            if (l2 > day) {
                l2 = l2 / 24 / 60 / 60 / 1000;
                // Gaps of ten or more whole days switch to a date; a 4-day gap gives 4.
                if (l2 >= 10) return stampToDateForSample(paramLong);
                return l2 + "";
            }
            if (l2 > hour) return l2 / 60 / 60 / 1000 + "";
            if (l2 > minute) return l2 / 60 / 1000 + "";
            return "刚刚";
        } catch (Exception localException) {
        }
        return "";
    }

    public static String replaceRegexDataStr(String regex) {
        int dataStrIndex = regex.indexOf(".format.");
        String dataTime = regex.substring(1, dataStrIndex);
        // Adding 8 skips ".format."; for {123.format.HH:mm} the timestamp is "123" and the pattern
        // "HH:mm". A digit run too large for a long makes Long.valueOf throw
        // NumberFormatException.
        String timeFormat = regex.substring(dataStrIndex + 8, regex.length() - 1);
        return getDataByFormat(Long.valueOf(dataTime), timeFormat);
    }

    public static String stampToDate(long l) {
        String res;
        String simpleDateFormat = "yyyy-MM-dd HH:mm";
        res = stampToDate(simpleDateFormat, l);
        return res;
    }

    public static String stampToDateForSample(long paramLong) {
        return new SimpleDateFormat("yyyy.M.d").format(new Date(paramLong));
    }

    public static String stampToDateHM(long paramLong) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(paramLong));
    }

    public static String stampToDate(String paramString, long paramLong) {
        return new SimpleDateFormat(paramString).format(new Date(paramLong));
    }


    public static String getStandardTime(long time, long currentTime) {
        try {
            // Both arguments are in seconds and are scaled to milliseconds for Joda DateTime.
            DateTime dateTime = new DateTime(time * 1000);
            // a time in the future is replaced by the given current time
            DateTime localDate = new DateTime();
            if (dateTime.getMillis() > localDate.getMillis()) {
                dateTime = new DateTime(currentTime * 1000);
            }
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("");
            return dateTimeFormatter.print(dateTime);
        } catch (Exception e) {
            // Any exception is logged and the method falls through to its fallback return.
            LogUtils.loge(TAG, "getStandardTime error:" + e);
        }
        return "";
    }

}
