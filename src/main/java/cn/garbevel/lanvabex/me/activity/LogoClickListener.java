package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import g.b;

/**
 * Forwards clicks to AboutActivity.onViewClick, which branches on view id.
 */
final class LogoClickListener extends b {
    final AboutActivity activity;

    @Override
    public final void a(View view) {
        this.activity.onViewClick(view);
    }

    LogoClickListener(AboutActivity target) {
        this.activity = target;
    }
}
