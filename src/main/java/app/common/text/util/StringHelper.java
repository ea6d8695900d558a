package app.common.text.util;

/** Joins the parts of a chat line. */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
