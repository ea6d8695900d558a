package android.support.v4.media;

import cn.garbevel.common.xlog.xLog;

/** Stands in for a missing R8 outline helper of the app (not the support-media library): logs an exception under a message prefix. */
public final class b {

    public static void f(Throwable e, StringBuilder sb, String tag) {
        sb.append(e);
        xLog.e(tag, sb.toString());
    }
}
