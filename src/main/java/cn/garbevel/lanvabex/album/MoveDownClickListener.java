/*
 * Debounced click adapter the edit screen's binding puts on the move-down view; the activity
 * reference is fixed at construction and used for every accepted tap.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on tv_move_down to onMoveDownClick through doClick.
 */
final class MoveDownClickListener extends DebouncingOnClickListener {
    MoveDownClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onMoveDownClick();
    }

    final MaterialEditActivity activity;
}
