package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Click on the image icon, passed on to onViewClick through the debouncing base class.
 */
final class OnIconClickListener extends DebouncingClickListener {
    final CustomServiceActivity activity;

    OnIconClickListener(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override // internal.DebouncingClickListener
    public final void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
