/*
 * Joins a message and an exception's stack trace and passes them under a tag to xLog.e. The three
 * log overloads differ only in argument order and all end in the first one. The builder helpers
 * append to the caller's StringBuilder and return that same builder.
 */
package helper.log.error.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

import cn.garbevel.common.xlog.xLog;

/**
 * The app's error-log helper: builds a message, logs it with the exception under a tag, and the
 * string-building pieces its callers share.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static String message(String text) {
        return text;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static void log(Throwable e, String message, String tag) {
        // The message and the stack text are joined by one space.
        xLog.e(tag, message + " " + Log.getStackTraceString(e));
    }

    public static void log(String message, Throwable e, String tag) {
        log(e, message, tag);
    }

    public static void logError(String message, Throwable e, String tag) {
        log(e, message, tag);
    }

    public static void appendAndLog(Throwable e, StringBuilder builder, String tag) {
        // The caller's builder is changed: e's toString is appended to it first, so the logged
        // message holds it ahead of the stack trace.
        log(e, builder.append(e).toString(), tag);
    }

    public static StringBuilder appendQuotient(BigDecimal value, BigDecimal divisor, int scale, RoundingMode mode, StringBuilder builder) {
        // For example, 10 divided by 3 at scale 2 with HALF_UP appends 3.33. A zero divisor throws
        // ArithmeticException.
        return builder.append(value.divide(divisor, scale, mode));
    }
}
