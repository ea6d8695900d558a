/*
 * Click listener for the horizontal radio button; the debouncing base class filters repeat clicks
 * and doClick forwards to horizontalModelClick.
 */
package cn.lanvabex.lib.cover.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HorizontalClickListener extends DebouncingOnClickListener {
    final CoverCutFragment fragment;

    HorizontalClickListener(CoverCutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.horizontalModelClick();
    }
}
