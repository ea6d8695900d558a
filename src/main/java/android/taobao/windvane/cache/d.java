package android.taobao.windvane.cache;

/**
 * Written from its callers (the class was missing): a compiler-made holder of a shared string join.
 */
public final class d {

    /**
     * A builder holding a, b and c in that order, for the caller to append to.
     */
    public static StringBuilder b(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
