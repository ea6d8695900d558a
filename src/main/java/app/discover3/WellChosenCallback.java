/*
 * Turns the outcome of a WellChosenListRequest into RequestListener2 calls. A successful
 * WellChosenListBean goes to onSuccess, and a failed one goes to onError with its ret code as
 * text. A transport failure forwards its message when a listener exists.
 */
package app.discover3;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean;

import app.discover.model.WellChosenModel;

final class WellChosenCallback implements NetCallback {
    final RequestListener2<WellChosenListBean> callback;

    /**
     * Storing a WellChosenModel.Callback in a RequestListener2<WellChosenListBean> field compiles
     * only because that callback type is a subtype of it.
     */
    WellChosenCallback(WellChosenModel.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage errorMessage) {
        if (callback != null) {
            callback.onError(errorMessage.getMessage());
        }
    }

    @Override
    public void onSuccess(Object o) {
        WellChosenListBean wellChosenListBean = (WellChosenListBean)o;
        if (wellChosenListBean.isSuccess()) {
            callback.onSuccess(wellChosenListBean);
        } else {
            callback.onError(wellChosenListBean.getRet() + "");
        }
    }
}
