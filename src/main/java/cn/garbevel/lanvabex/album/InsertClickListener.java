/*
 * The edit screen's binding attaches one instance to the insert view; the butterknife base filters
 * rapid repeat taps, so each accepted tap calls the activity once.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on tv_insert to onInsertClick through doClick.
 */
final class InsertClickListener extends DebouncingOnClickListener {
    InsertClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onInsertClick();
    }

    final MaterialEditActivity activity;
}
