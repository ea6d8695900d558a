package android.support.v4.media;

import cn.garbevel.common.xlog.xLog;

/** A logging helper of the app (not part of the support-media library): logs an exception under a message prefix. */
public final class MediaLogger {

    public static void error(Throwable e, StringBuilder sb, String tag) {
        sb.append(e);
        xLog.e(tag, sb.toString());
    }
}
