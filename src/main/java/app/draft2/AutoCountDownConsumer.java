/*
 * An RxJava consumer that ignores each emitted value and instead sets the shared
 * ProgressDialogManager bar to the share of durationMs elapsed since startTime. Any Exception is
 * caught and logged, so a failed update is not passed on to the stream.
 */
package app.draft2;

import app.floating.ProgressDialogManager;
import cn.garbevel.common.utils.Util;
import io.reactivex.functions.Consumer;

public final class AutoCountDownConsumer implements Consumer<Object> {

    public final long startTime;
    public final long durationMs;

    public AutoCountDownConsumer(long startTime, long durationMs) {
        this.startTime = startTime;
        this.durationMs = durationMs;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // elapsed share of the duration in percent, kept at 90 at most
            int timestamp = (int) (((float) (Util.getCurrentTimeStamp() - this.startTime) / ((float) this.durationMs)) * 100.0f);
            // Example: with startTime 1000, durationMs 2000 and the clock at 1500, the value is
            // 0.25 × 100 = 25; from 2800 on it is held at 90.
            if (timestamp >= 90) {
                timestamp = 90;
            }
            // A negative result, from a clock reading before startTime, also shows 90 rather than
            // 0.
            if (timestamp < 0) {
                timestamp = 90;
            }
            ProgressDialogManager.getInstance().setProgress(timestamp);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("startAutoCountDown exception:"), "DraftDataManager");
        }
    }
}
