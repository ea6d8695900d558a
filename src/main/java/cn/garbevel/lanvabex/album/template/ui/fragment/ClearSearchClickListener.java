package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards a click on the delete icon to clearSearchText.
 */
final class ClearSearchClickListener extends DebouncingClickListener {
    final TemplateSearchFragment target;

    ClearSearchClickListener(TemplateSearchFragment target) {
        this.target = target;
    }

    @Override // binding.DebouncingClickListener
    public final void doClick(View view) {
        this.target.clearSearchText();
    }
}
