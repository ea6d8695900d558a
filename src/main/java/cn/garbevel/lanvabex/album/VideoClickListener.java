/*
 * Serves the video view, which is bound to two activity handlers; one debounced tap runs
 * videoClick and then click2Play, in that order, on the same activity.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VideoClickListener extends DebouncingOnClickListener {
    VideoClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        final MaterialEditActivity clickTarget = this.activity;
        clickTarget.videoClick();
        final MaterialEditActivity playTarget = this.activity;
        playTarget.click2Play();
    }

    final MaterialEditActivity activity;
}
