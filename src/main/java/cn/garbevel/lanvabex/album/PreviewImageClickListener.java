/*
 * Serves the large image view, which the binding also stores as ivBigImage; taps pass the
 * butterknife debounce before reaching the activity held since construction.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on iv_bigImage to previewImageClick through doClick.
 */
final class PreviewImageClickListener extends DebouncingOnClickListener {
    PreviewImageClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.previewImageClick();
    }

    final MaterialEditActivity activity;
}
