/*
 * Forwards debounced clicks on the chat picture button to CustomServiceActivity.onViewClick, which
 * branches on the view id to check permission or open the picker.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OnIconClickListener extends DebouncingOnClickListener {
    final CustomServiceActivity activity;

    OnIconClickListener(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
