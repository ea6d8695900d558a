/*
 * Turns the outcome of a NiceListRequest into RequestListener2 calls. A successful NiceListBean
 * goes to onSuccess, and a failed one goes to onError with its ret code as text, so ret 4 gives
 * "4".
 */
package app.discover3;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.NiceListBean;

import app.discover.model.NiceListModel;

final class NiceListCallback implements NetCallback {
    final RequestListener2<NiceListBean> callback;

    /**
     * Storing a NiceListModel.Callback in a RequestListener2<NiceListBean> field compiles only
     * because that callback type is a subtype of it.
     */
    NiceListCallback(NiceListModel.Callback callback) {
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
        NiceListBean niceListBean = (NiceListBean)o;
        if (niceListBean.isSuccess()) {
            callback.onSuccess(niceListBean);
        } else {
            callback.onError(niceListBean.getRet() + "");
        }
    }
}
