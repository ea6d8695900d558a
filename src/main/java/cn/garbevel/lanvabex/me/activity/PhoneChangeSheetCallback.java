package cn.garbevel.lanvabex.me.activity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Sheet callback for the region picker on the phone change page.
 */
final class PhoneChangeSheetCallback extends BottomSheetBehavior.c {
    final PhoneChangeStartActivity activity;

    PhoneChangeSheetCallback(PhoneChangeStartActivity phoneChangeStartActivity) {
        this.activity = phoneChangeStartActivity;
    }

    @Override
    public final void b(int i) {
        // State 5: the sheet was hidden
        if (i == 5) {
            // When hidden, the region dialog is closed too. Every other state is ignored.
            this.activity.regionDialog.dismiss();
            this.activity.bottomSheetBehavior.t(4);
        }
    }

    @Override
    public final void a(float f) {
    }
}
