/*
 * Receives the user-info response and reloads a MeFavorFragment's list only when the server's
 * praise count differs from the one the fragment holds. The new count is stored before
 * requestFirstPage is called, and failures are only logged.
 */
package cn.garbevel.lanvabex.me.fragments;

import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

final class FavorCountCallback implements NetCallback<Object> {
    final MeFavorFragment fragment;

    FavorCountCallback(MeFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfoBean bean = (UserInfoBean) data;
        if (bean != null && bean.isSuccess()) {
            UserInfoBean.UserDate userData = bean.getData();
            // Example: the fragment holds 3 and the server says 5, so 5 is stored and the first
            // page is requested again; a server value of 3 changes nothing.
            if (userData != null && fragment.praiseCount != userData.getPraise_count()) {
                fragment.praiseCount = userData.getPraise_count();
                fragment.requestFirstPage();
            }
        }
    }

    @Override
    public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        xLog.i("MeFavorFragment", "onFailure: " + errorMessage.getMessage());
    }

}
