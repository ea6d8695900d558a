package android.support.v4.media;

/** Stands in for a missing R8 outline helper of the app (not the support-media library): joins a message and a number. */
public final class d {

    public static String a(String s, long n) {
        return s + n;
    }
}
