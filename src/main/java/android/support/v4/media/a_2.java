package android.support.v4.media;

/** Stands in for a missing R8 outline helper of the app (not the support-media library): logs an exception under a message prefix. */
public final class a_2 {

    public static void e(Throwable e, StringBuilder sb, String tag) {
        MediaLogger.error(e, sb, tag);
    }
}
