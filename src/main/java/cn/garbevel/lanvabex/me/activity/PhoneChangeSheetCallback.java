/*
 * Watches the region dialog's bottom sheet on the phone-change start screen. When the sheet
 * reaches STATE_HIDDEN (5), the dialog is dismissed and the behavior is reset to STATE_COLLAPSED
 * (4), so the sheet is not left in the hidden state for its next showing.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

final class PhoneChangeSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final PhoneChangeStartActivity activity;

    PhoneChangeSheetCallback(PhoneChangeStartActivity phoneChangeStartActivity) {
        this.activity = phoneChangeStartActivity;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int i) {
        // State 5: the sheet was hidden
        if (i == 5) {
            this.activity.regionDialog.dismiss();
            this.activity.bottomSheetBehavior.setState(4);
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float f) {
    }
}
