package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on iv_bigImage to previewImageClick through onDebouncedClick.
 */
final class PreviewImageClickListener extends DebouncingClickListener {
    PreviewImageClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.previewImageClick();
    }

    final MaterialEditActivity activity;
}
