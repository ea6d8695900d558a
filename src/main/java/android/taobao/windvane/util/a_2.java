package android.taobao.windvane.util;

/**
 * Written from its callers (the class was missing): a compiler-made holder of a shared string join.
 */
public final class a_2 {

    /** Appends a, b and c to the builder and returns the whole text. */
    public static String b(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
