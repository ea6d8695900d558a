/*
 * Forwards a click on the skip-back text view to the activity's onViewClicked. The ButterKnife
 * debouncing base ignores further taps until it re-enables clicks on the main thread.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhoneManualBindActivity_ViewBinding$SkipBackTvClickListener extends DebouncingOnClickListener {
    final PhoneManualBindActivity activity;

    PhoneManualBindActivity_ViewBinding$SkipBackTvClickListener(PhoneManualBindActivity phoneManualBindActivity) {
        this.activity = phoneManualBindActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
