package android.taobao.windvane.cache;

/**
 * A string helper of the app (not part of the WindVane SDK): starts a builder with three strings.
 */
public final class StringBuilders {

    /**
     * A builder holding a, b and c in that order, for the caller to append to.
     */
    public static StringBuilder of(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
