/*
 * Turns the outcome of a NiceRequest into RequestListener2 calls. A successful NiceBean goes to
 * onSuccess, and a failed one goes to onError with its ret code as text. A transport failure
 * forwards its error message when a listener is present.
 */
package app.discover3;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.NiceBean;

import app.discover.model.NiceModel;

final class NiceCallback implements NetCallback {
    final RequestListener2<NiceBean> callback;

    /**
     * Storing a NiceModel.Callback in a RequestListener2<NiceBean> field compiles only because
     * that callback type is a subtype of it.
     */
    NiceCallback(NiceModel.Callback callback) {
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
        NiceBean niceBean = (NiceBean)o;
        if (niceBean.isSuccess()) {
            callback.onSuccess(niceBean);
        } else {
            callback.onError(niceBean.getRet() + "");
        }
    }
}
