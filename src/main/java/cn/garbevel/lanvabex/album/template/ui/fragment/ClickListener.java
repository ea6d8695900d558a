/*
 * Debounced click listener that forwards each click it accepts to TemplateMusicFragment.onClick,
 * passing along the clicked view.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClickListener extends DebouncingOnClickListener {
    final TemplateMusicFragment fragment;

    ClickListener(TemplateMusicFragment source) {
        this.fragment = source;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClick(view);
    }
}
