package shared.util.log.error;

import android.util.Log;

import cn.garbevel.common.xlog.xLog;

/**
 * Stands in for the missing error-log helper of the album and Me screens: a message made from a
 * prefix, logged with the exception's stack under a tag. The callers name the message step
 * prefix, buildTag, newMessage or message, and the logging step log or logError.
 */
public final class ErrorLogUtil {

    public static String prefix(String text) {
        return text;
    }

    public static String buildTag(String text) {
        return text;
    }

    public static String newMessage(String text) {
        return text;
    }

    public static String message(String text) {
        return text;
    }

    public static void log(Throwable e, String message, String tag) {
        xLog.e(tag, message + " " + Log.getStackTraceString(e));
    }

    public static void logError(Throwable e, String message, String tag) {
        log(e, message, tag);
    }
}
