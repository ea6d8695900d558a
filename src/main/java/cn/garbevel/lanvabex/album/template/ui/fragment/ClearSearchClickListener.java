/*
 * Debounced click listener that forwards a click to clearSearchText on the TemplateSearchFragment
 * it holds, which empties the search box; the clicked view is not read.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearSearchClickListener extends DebouncingOnClickListener {
    final TemplateSearchFragment target;

    ClearSearchClickListener(TemplateSearchFragment target) {
        this.target = target;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.target.clearSearchText();
    }
}
