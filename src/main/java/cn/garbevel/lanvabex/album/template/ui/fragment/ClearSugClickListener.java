package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards a click on the clear-history button to onSearchSugClearClick.
 */
final class ClearSugClickListener extends DebouncingClickListener {
    final TemplateSearchFragment target;

    ClearSugClickListener(TemplateSearchFragment target) {
        this.target = target;
    }

    @Override // binding.DebouncingClickListener
    public final void doClick(View view) {
        this.target.onSearchSugClearClick();
    }
}
