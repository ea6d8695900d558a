package android.support.v4.media;

/**
 * A string helper of the app (not part of the support-media library): appends two strings to a
 * builder and returns its text.
 */
public final class AppendToString {

    /**
     * sb followed by a and b, as a String.
     */
    public static String of(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
