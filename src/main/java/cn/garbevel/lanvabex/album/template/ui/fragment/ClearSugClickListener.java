/*
 * Debounced click listener that forwards a click to onSearchSugClearClick on the fragment it
 * holds, which wipes the saved search history; the clicked view is not read.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearSugClickListener extends DebouncingOnClickListener {
    final TemplateSearchFragment target;

    ClearSugClickListener(TemplateSearchFragment target) {
        this.target = target;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.target.onSearchSugClearClick();
    }
}
