/*
 * Relays a click on the get-verification-code text view to the activity's onViewClicked, passing
 * the view so the activity can branch on its id. Debouncing drops taps in quick succession.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhoneManualBindActivity_ViewBinding$GetVerificationCodeClickListener extends DebouncingOnClickListener {
    final PhoneManualBindActivity activity;

    PhoneManualBindActivity_ViewBinding$GetVerificationCodeClickListener(PhoneManualBindActivity phoneManualBindActivity) {
        this.activity = phoneManualBindActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
