package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on btn_next to onNextClick through onDebouncedClick.
 */
final class NextClickListener extends DebouncingClickListener {
    NextClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.onNextClick();
    }

    final MaterialEditActivity activity;
}
