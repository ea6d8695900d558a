package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on tv_more to onMoreClick through onDebouncedClick.
 */
final class MoreClickListener extends DebouncingClickListener {
    MoreClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.onMoreClick();
    }

    final MaterialEditActivity activity;
}
