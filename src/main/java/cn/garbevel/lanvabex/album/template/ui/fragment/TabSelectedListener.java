/*
 * Tab-selection listener for XTabLayout whose three callbacks are all empty, so attaching it makes
 * no tab selection, unselection or reselection change anything.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import com.androidkun.xtablayout.XTabLayout;

final class TabSelectedListener implements XTabLayout.OnTabSelectedListener {
    TabSelectedListener() {
    }

    @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
    public final void onTabSelected(XTabLayout.Tab tab) {
    }

    @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
    public final void onTabUnselected(XTabLayout.Tab tab) {
    }

    @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
    public final void onTabReselected(XTabLayout.Tab tab) {
    }
}
