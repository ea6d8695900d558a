/*
 * Forwards clicks on the account phone layout to AccountManagerActivity.onViewClick, after
 * ButterKnife's debouncing base class has filtered rapid repeat clicks.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhoneLayoutClickListener extends DebouncingOnClickListener {
    final AccountManagerActivity activity;

    @Override
    public final void doClick(View view) {
        this.activity.onViewClick(view);
    }

    PhoneLayoutClickListener(AccountManagerActivity target) {
        this.activity = target;
    }
}
