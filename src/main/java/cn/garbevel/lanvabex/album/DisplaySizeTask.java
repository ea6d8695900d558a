/*
 * Reads a video's dimensions from its path, then stores them in VideoEditActivity.videoSize, shows
 * the remove-watermark page and dismisses the progress toast.
 */
package cn.garbevel.lanvabex.album;

import android.graphics.Point;

import app.draft.MiscUtils;

final class DisplaySizeTask extends kotlinx.coroutines.scheduling.IoTask {

    final VideoEditActivity activity;

    final String path;

    DisplaySizeTask(VideoEditActivity videoEditActivity, String str) {
        this.activity = videoEditActivity;
        this.path = str;
    }

    @Override
    public final Object doInBackground() {
        return MiscUtils.getVideoSize(this.path);
    }

    @Override
    public final void onResult(Object obj) {
        Point point = (Point) obj;
        // Set before showRemoveWatermarkPage runs, so the page sees the new size if it reads this
        // field.
        this.activity.videoSize = point;
        this.activity.showRemoveWatermarkPage();
        this.activity.dismissToastProgress();
    }
}
