/*
 * Turns the outcome of a RankingsRequest into RequestListener2 calls. A successful
 * NiceRankingsBean goes to onSuccess, and a failed one goes to onError with its ret code as text.
 * A transport failure forwards its message when a listener exists.
 */
package app.discover3;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.NiceRankingsBean;

import app.discover.model.RankingsModel;

final class NiceRankingsCallback implements NetCallback {
    final RequestListener2<NiceRankingsBean> callback;

    /**
     * Storing a RankingsModel.Callback in a RequestListener2<NiceRankingsBean> field compiles only
     * because that callback type is a subtype of it.
     */
    NiceRankingsCallback(RankingsModel.Callback callback) {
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
        NiceRankingsBean niceRankingsBean = (NiceRankingsBean)o;
        if (niceRankingsBean.isSuccess()) {
            callback.onSuccess(niceRankingsBean);
        } else {
            callback.onError(niceRankingsBean.getRet() + "");
        }
    }
}
