/*
 * Passes a click on the cancel image view to the activity's onViewClicked with that view;
 * ButterKnife's debouncing base drops extra clicks that arrive before its main-thread re-enable
 * runs.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhoneManualBindActivity_ViewBinding$CancelClickListener extends DebouncingOnClickListener {
    final PhoneManualBindActivity activity;

    PhoneManualBindActivity_ViewBinding$CancelClickListener(PhoneManualBindActivity phoneManualBindActivity) {
        this.activity = phoneManualBindActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
