package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on tvCaption to clickToEdit through onDebouncedClick.
 */
final class CaptionClickListener extends DebouncingClickListener {
    CaptionClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.clickToEdit();
    }

    final MaterialEditActivity activity;
}
