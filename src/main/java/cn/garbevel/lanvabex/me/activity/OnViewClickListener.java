/*
 * Forwards debounced clicks on the chat text field to CustomServiceActivity.onViewClick, which
 * opens the input widget for that view id.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OnViewClickListener extends DebouncingOnClickListener {
    final CustomServiceActivity activity;

    OnViewClickListener(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
