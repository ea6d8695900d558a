package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Sends a click on the clear-number image to onViewClicked, which branches on the view id.
 */
final class PhoneManualBindActivity_ViewBinding$CleanIvClickListener extends g.b {
    final PhoneManualBindActivity activity;

    PhoneManualBindActivity_ViewBinding$CleanIvClickListener(PhoneManualBindActivity phoneManualBindActivity) {
        this.activity = phoneManualBindActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.onViewClicked(view);
    }
}
