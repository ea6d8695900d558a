package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on tv_insert to onInsertClick through onDebouncedClick.
 */
final class InsertClickListener extends DebouncingClickListener {
    InsertClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.onInsertClick();
    }

    final MaterialEditActivity activity;
}
