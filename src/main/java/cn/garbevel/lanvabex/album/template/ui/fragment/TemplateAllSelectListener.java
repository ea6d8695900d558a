/*
 * Tag-popup listener for TemplateAllFragment: picking a tag other than the current tab closes the
 * tag popup and moves the pager to that tag's page.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import adapter.TemplateTagAdapter;

final class TemplateAllSelectListener implements TemplateTagAdapter.TagSelectListener {
    final TemplateAllFragment fragment;

    TemplateAllSelectListener(TemplateAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override // adapter.TemplateTagAdapter.TagSelectListener
    public final void onTagSelected(int index) {
        // Picking the current tab leaves the popup open and the pager unchanged.
        if (this.fragment.currentTabIndex != index) {
            this.fragment.tagPopup.dismiss();
            this.fragment.mViewPager.setCurrentItem(index);
        }
    }
}
