package helper.log.error.util;

/**
 * The error-log helper under the name most of its callers use: a message, or a builder to extend
 * it, then the exception logged with it under a tag (through ErrorLogger).
 */
public final class ErrorLogUtil {

    private ErrorLogUtil() {
    }

    public static String prefix(String text) {
        return text;
    }

    public static String buildTag(String text) {
        return text;
    }

    public static String buildMessage(String text) {
        return text;
    }

    public static StringBuilder messageBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static void log(Throwable e, CharSequence message, String tag) {
        ErrorLogger.log(e, String.valueOf(message), tag);
    }

    public static void logError(Throwable e, CharSequence message, String tag) {
        ErrorLogger.log(e, String.valueOf(message), tag);
    }
}
