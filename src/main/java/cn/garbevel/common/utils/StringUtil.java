package cn.garbevel.common.utils;

/** The text helper. */
public final class StringUtil {

    /** Removes line breaks. */
    public static String clearLine(String text) {
        return text == null ? "" : text.replaceAll("[\\r\\n]", "");
    }

    /** Removes all white space. */
    public static String clearSpaceTrim(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /** Drops empty lines. */
    public static String getNoEmptyLineStr(String text) {
        return text == null ? "" : text.replaceAll("(?m)^[ \\t]*\\r?\\n", "");
    }

    /** The first count characters, counting a surrogate pair (an emoji) as one. */
    public static String getSubStringByUnicodeUnit(String text, int count) {
        if (text == null || text.codePointCount(0, text.length()) <= count) {
            return text;
        }
        return text.substring(0, text.offsetByCodePoints(0, count));
    }
}
