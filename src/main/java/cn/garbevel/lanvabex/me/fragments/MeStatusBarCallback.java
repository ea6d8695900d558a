/*
 * Popup listener that darkens the MeFragment activity's status bar while a popup shows and
 * restores the default bar when it closes; onPrepare does nothing.
 */
package cn.garbevel.lanvabex.me.fragments;

import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.basicbussiness.R;

import popup.PopupStateListener;

final class MeStatusBarCallback implements PopupStateListener {
    final MeFragment fragment;

    MeStatusBarCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onShow() {
        SystemBarUtils.setStatusBarColor(fragment.getActivity(), R.color.color_black70unalpha, false);
    }

    @Override
    public void onDismiss() {
        SystemBarUtils.setStatusBarDefault(fragment.getActivity());
    }
}
