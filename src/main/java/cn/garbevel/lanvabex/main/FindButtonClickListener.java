package cn.garbevel.lanvabex.main;

import android.view.View;

import g.b;

/**
 * Forwards every click to MainActivity.onBottomClick, which the other bottom buttons share.
 */
final class FindButtonClickListener extends b {
    final MainActivity activity;

    @Override
    public final void a(View view) {
        this.activity.onBottomClick(view);
    }

    FindButtonClickListener(MainActivity target) {
        this.activity = target;
    }
}
