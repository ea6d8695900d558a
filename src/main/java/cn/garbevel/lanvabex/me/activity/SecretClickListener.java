/*
 * Forwards clicks on the privacy agreement entry to AboutActivity.onViewClick, after ButterKnife's
 * debouncing base class has filtered rapid repeat clicks.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SecretClickListener extends DebouncingOnClickListener {
    final AboutActivity activity;

    @Override
    public final void doClick(View view) {
        this.activity.onViewClick(view);
    }

    SecretClickListener(AboutActivity target) {
        this.activity = target;
    }
}
