package android.support.v4.media;

/** Stands in for a missing R8 outline helper of the app (not the support-media library): appends two strings to a builder and returns its text. */
public final class c {

    public static String c(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
