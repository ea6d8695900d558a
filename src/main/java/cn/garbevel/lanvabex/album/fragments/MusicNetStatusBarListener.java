/*
 * Switches the activity's status bar around a guide overlay on the music fragment: a dark color
 * when asked, and the default when restoring. Opening the guide needs no action.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.fragment.app.Fragment;

import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.album.R;

import guide.GuideStateListener;

final class MusicNetStatusBarListener implements GuideStateListener {
    final MusicNetFragment fragment;

    @Override
    public void onOpen() {
    }

    MusicNetStatusBarListener(MusicNetFragment musicNetFragment) {
        this.fragment = musicNetFragment;
    }

    @Override
    public void setDarkStatusBar() {
        SystemBarUtils.setStatusBarColor(this.fragment.getActivity(), R.color.color_black70unalpha, false);
    }

    @Override
    public final void restoreStatusBar() {
        Fragment musicNetFragment = this.fragment;
        // Without an activity there is no window whose status bar could be restored, so nothing is
        // done.
        if (musicNetFragment.getActivity() != null) {
            SystemBarUtils.setStatusBarDefault(musicNetFragment.getActivity());
        }
    }
}
