package cn.garbevel.lanvabex.album.ui.fragments;

import cn.garbevel.lanvabex.album.R;

import com.androidkun.xtablayout.XTabLayout;

/**
 * The phone-album tab's own title is shown in the selected colour only while that tab is selected.
 */
final class MaterialTabSelectedListener implements XTabLayout.OnTabSelectedListener {
    private final LocalMaterialFragment fragment;

    MaterialTabSelectedListener(LocalMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        fragment.tabTitle.setTextColor(fragment.getResources().getColor(tab.getPosition() == 0 ? R.color.cloud_photo_tab_select_color : R.color.cloud_photo_tab_unselect_color));
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {
    }
}
