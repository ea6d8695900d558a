package cn.garbevel.common.utils;

/** The number parser: text to int, with a fallback. */
public final class ParseUtils {

    public static int parseIn(String value) {
        return parseIn(value, 0);
    }

    public static int parseIn(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
