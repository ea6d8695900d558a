/*
 * PopupWindow dismiss listener whose onDismiss is empty, so dismissal triggers nothing.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.widget.PopupWindow;

/**
 * 弹窗关闭时不做任何处理。
 */
final class NoOpDismissListener implements android.widget.PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
    }
}
