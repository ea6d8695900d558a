/*
 * Attached by the edit screen's binding to the next button; the base class suppresses rapid double
 * taps, and the activity is fixed once built.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on btn_next to onNextClick through doClick.
 */
final class NextClickListener extends DebouncingOnClickListener {
    NextClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onNextClick();
    }

    final MaterialEditActivity activity;
}
