/*
 * Forwards clicks on the bottom me button to MainActivity.onBottomClick, after ButterKnife's
 * debouncing base class has filtered rapid repeat clicks.
 */
package cn.garbevel.lanvabex.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MeButtonClickListener extends DebouncingOnClickListener {
    final MainActivity activity;

    @Override
    public final void doClick(View view) {
        this.activity.onBottomClick(view);
    }

    MeButtonClickListener(MainActivity target) {
        this.activity = target;
    }
}
