/*
 * Attached by the edit screen's binding to the previous button; repeat taps are filtered by the
 * butterknife base before the held activity is called.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on btn_pre to onPrevClick through doClick.
 */
final class PrevClickListener extends DebouncingOnClickListener {
    PrevClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onPrevClick();
    }

    final MaterialEditActivity activity;
}
