package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

final class ClickListener extends g.b {
    final FreemeWxLoginGuideFragment target;

    ClickListener(FreemeWxLoginGuideFragment fragment) {
        super();
        this.target = fragment;
    }

    /**
     * Forwards every click to the fragment's onClick, which filters by view id.
     */
    @Override
    public final void a(View view) {
        this.target.onClick(view);
    }
}
