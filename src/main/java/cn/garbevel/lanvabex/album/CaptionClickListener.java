/*
 * Created by the edit screen's binding class with the activity it forwards to; the butterknife
 * base class drops rapid repeat taps before doClick runs.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on tvCaption to clickToEdit through doClick.
 */
final class CaptionClickListener extends DebouncingOnClickListener {
    CaptionClickListener(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.clickToEdit();
    }

    final MaterialEditActivity activity;
}
