package android.taobao.windvane.util;

/**
 * A string helper of the app (not part of the WindVane SDK): appends three strings to a builder
 * and returns its text.
 */
public final class AppendToString {

    /** Appends a, b and c to the builder and returns the whole text. */
    public static String of(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
