/*
 * Keeps the edit activity until the binding's unbind clears the view's listener; only taps that
 * pass the butterknife base class's repeat filter reach doClick.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on tv_more to onMoreClick through doClick.
 */
final class MoreClickListener extends DebouncingOnClickListener {
    MoreClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onMoreClick();
    }

    final MaterialEditActivity activity;
}
