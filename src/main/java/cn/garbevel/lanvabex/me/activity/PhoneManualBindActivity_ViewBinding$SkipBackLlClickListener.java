/*
 * Passes a click on the skip-back row to the activity's onViewClicked with that view. Quick
 * repeated taps are filtered by the debouncing base, so only the first one arrives.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhoneManualBindActivity_ViewBinding$SkipBackLlClickListener extends DebouncingOnClickListener {
    final PhoneManualBindActivity activity;

    PhoneManualBindActivity_ViewBinding$SkipBackLlClickListener(PhoneManualBindActivity phoneManualBindActivity) {
        this.activity = phoneManualBindActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
