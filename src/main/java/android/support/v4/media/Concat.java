package android.support.v4.media;

/** A string helper of the app (not part of the support-media library): joins a message and a number. */
public final class Concat {

    public static String of(String s, long n) {
        return s + n;
    }
}
