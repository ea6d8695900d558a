package android.support.v4.media;

/**
 * Written from its callers (the class was missing): a compiler-made holder of a shared string
 * concatenation.
 */
public final class c {

    /**
     * sb followed by a and b, as a String.
     */
    public static String c(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
