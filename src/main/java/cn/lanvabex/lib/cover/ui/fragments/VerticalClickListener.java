/*
 * Click listener for the vertical radio button; the debouncing base class filters repeat clicks
 * and doClick forwards to verticalModelClick.
 */
package cn.lanvabex.lib.cover.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VerticalClickListener extends DebouncingOnClickListener {
    final CoverCutFragment fragment;

    VerticalClickListener(CoverCutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.verticalModelClick();
    }
}
