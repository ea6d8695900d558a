package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on tv_remove to onRemoveClick through onDebouncedClick.
 */
final class RemoveClickListener extends DebouncingClickListener {
    RemoveClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.onRemoveClick();
    }

    final MaterialEditActivity activity;
}
