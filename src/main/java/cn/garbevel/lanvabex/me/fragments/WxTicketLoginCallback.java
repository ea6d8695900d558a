package cn.garbevel.lanvabex.me.fragments;

import android.util.Log;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;

/**
 * The answer to one poll of the QR ticket. A ticket not yet scanned answers without user data, and
 * polling goes on.
 */
final class WxTicketLoginCallback implements NetCallback<WxLoginBean> {
    final FreemeWxLoginGuideFragment fragment;

    WxTicketLoginCallback(FreemeWxLoginGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(WxLoginBean bean) {
        if (bean != null && bean.getData() != null) {
            FreemeWxLoginGuideFragment.onLoginSuccess(fragment, bean.getData());
        }
    }

    @Override
    public final void onFailure(HttpTask task, ErrorMessage message) {
        Log.w("FreemeWxLoginGuide", "轮询请求失败: " + (message == null ? "" : message.getMessage()));
    }
}
