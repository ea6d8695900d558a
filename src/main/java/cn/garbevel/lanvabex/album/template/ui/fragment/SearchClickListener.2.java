package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards a click on the search button to searchClick.
 */
final class SearchClickListener extends DebouncingClickListener {
    final TemplateSearchFragment target;

    SearchClickListener(TemplateSearchFragment target) {
        this.target = target;
    }

    @Override // binding.DebouncingClickListener
    public final void doClick(View view) {
        this.target.searchClick();
    }
}
