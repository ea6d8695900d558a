package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on tv_move_up to onMoveUpClick through onDebouncedClick.
 */
final class MoveUpClickListener extends DebouncingClickListener {
    MoveUpClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.onMoveUpClick();
    }

    final MaterialEditActivity activity;
}
