/*
 * Forwards each tap on the move-up view that survives the butterknife debounce to the activity
 * given at construction, which the binding supplies.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on tv_move_up to onMoveUpClick through doClick.
 */
final class MoveUpClickListener extends DebouncingOnClickListener {
    MoveUpClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onMoveUpClick();
    }

    final MaterialEditActivity activity;
}
