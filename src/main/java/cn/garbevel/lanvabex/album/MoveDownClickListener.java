package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on tv_move_down to onMoveDownClick through onDebouncedClick.
 */
final class MoveDownClickListener extends DebouncingClickListener {
    MoveDownClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.onMoveDownClick();
    }

    final MaterialEditActivity activity;
}
