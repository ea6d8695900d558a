package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import g.b;

/**
 * Forwards clicks to AccountManagerActivity.onViewClick, which branches on view id.
 */
final class PhoneLayoutClickListener extends b {
    final AccountManagerActivity activity;

    @Override
    public final void a(View view) {
        this.activity.onViewClick(view);
    }

    PhoneLayoutClickListener(AccountManagerActivity target) {
        this.activity = target;
    }
}
