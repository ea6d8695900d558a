package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends a click on btn_pre to onPrevClick through onDebouncedClick.
 */
final class PrevClickListener extends DebouncingClickListener {
    PrevClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.onPrevClick();
    }

    final MaterialEditActivity activity;
}
