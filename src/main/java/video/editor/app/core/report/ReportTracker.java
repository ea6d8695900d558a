/*
 * Both reports are only written as debug lines through xLog under the VideoReport tag. Every
 * argument arrives as text that has already been formatted.
 */
package video.editor.app.core.report;

import cn.garbevel.common.xlog.xLog;

/**
 * Reports of the short-video editor: trims on the timeline and publish results.
 */
public final class ReportTracker {
    private static final String TAG = "VideoReport";

    private ReportTracker() {
    }

    public static void reportTrim(String sign, String seconds, String source) {
        // sign and seconds are joined with no separator, so the sign sits directly in front of the
        // seconds value before the s suffix.
        xLog.d(TAG, "trim " + sign + seconds + "s " + source);
    }

    public static void reportPublish(String coverSeconds, String videoSize, String result, String duration,
                                     String publishSeconds, String uuid, String workId) {
        xLog.d(TAG, "publish " + result + " uuid=" + uuid + " work=" + workId + " size=" + videoSize
                + " duration=" + duration + " cover=" + coverSeconds + "s publish=" + publishSeconds + "s");
    }
}
