/*
 * Debounced adapter for the remove view; the binding creates it with the edit activity and
 * detaches it on unbind by clearing that view's listener.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on tv_remove to onRemoveClick through doClick.
 */
final class RemoveClickListener extends DebouncingOnClickListener {
    RemoveClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onRemoveClick();
    }

    final MaterialEditActivity activity;
}
