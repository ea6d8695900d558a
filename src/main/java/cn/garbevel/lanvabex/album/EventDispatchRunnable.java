package cn.garbevel.lanvabex.album;

import android.view.ViewGroup;


/**
 * One Runnable for several targets. classId picks the cast, so target and argument must have the
 * types that branch expects or run throws ClassCastException.
 */
public final class EventDispatchRunnable implements Runnable {
    public final int classId;
    public final Object target;
    public final Object argument;

    public EventDispatchRunnable(int i, Object obj, Object obj2) {
        this.classId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.argument;
        // Only kind 0 is used by the app (the watermark box layout); the ExoPlayer-internal kinds
        // the merged original carried are left out.
        VideoEditActivity.updateWaterBoxLayout((VideoEditActivity) obj, (ViewGroup.LayoutParams) obj2);
    }
}
