package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Sends a click on the skip-back row to onViewClicked, which branches on the view id.
 */
final class PhoneManualBindActivity_ViewBinding$SkipBackLlClickListener extends g.b {
    final PhoneManualBindActivity activity;

    PhoneManualBindActivity_ViewBinding$SkipBackLlClickListener(PhoneManualBindActivity phoneManualBindActivity) {
        this.activity = phoneManualBindActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.onViewClicked(view);
    }
}
