package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Click on the text view, passed on to onViewClick through the debouncing base class.
 */
final class OnViewClickListener extends DebouncingClickListener {
    final CustomServiceActivity activity;

    OnViewClickListener(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override // internal.DebouncingClickListener
    public final void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
