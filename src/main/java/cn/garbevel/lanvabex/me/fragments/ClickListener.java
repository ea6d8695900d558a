/*
 * Sends back-button clicks to FreemeWxLoginGuideFragment.onClick, while the butterknife debouncing
 * base drops any click that arrives before the previous one is re-enabled.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClickListener extends DebouncingOnClickListener {
    final FreemeWxLoginGuideFragment target;

    ClickListener(FreemeWxLoginGuideFragment fragment) {
        super();
        this.target = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
