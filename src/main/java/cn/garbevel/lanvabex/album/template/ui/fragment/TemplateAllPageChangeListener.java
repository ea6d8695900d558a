/*
 * ViewPager listener for TemplateAllFragment that reacts only to page selection, reloading the
 * list for the newly selected page; scroll progress and scroll-state changes are ignored.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import androidx.viewpager.widget.ViewPager;

final class TemplateAllPageChangeListener implements ViewPager.OnPageChangeListener {
    final TemplateAllFragment fragment;

    TemplateAllPageChangeListener(TemplateAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        // Guards against reloading the tab already shown: with currentTabIndex 2, selecting page 2
        // does nothing, while selecting page 3 calls refreshList(3, true).
        if (this.fragment.currentTabIndex != position) {
            this.fragment.refreshList(position, true);
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }
}
