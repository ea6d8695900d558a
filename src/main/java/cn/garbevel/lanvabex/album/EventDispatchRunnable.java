package cn.garbevel.lanvabex.album;

import android.view.ViewGroup;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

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
        switch (this.classId) {
            case 0:
                VideoEditActivity.updateWaterBoxLayout((VideoEditActivity) obj, (ViewGroup.LayoutParams) obj2);
                break;
            case 1:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) obj, (DrmSessionEventListener) obj2);
                break;
            case 2:
                DownloadHelper.f((DownloadHelper) obj, (DownloadHelper.Callback) obj2);
                break;
            // Every id other than 0, 1 and 2 lands here, so an unknown id is treated as a
            // VideoSize dispatch.
            default:
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) obj, (VideoSize) obj2);
                break;
        }
    }
}
