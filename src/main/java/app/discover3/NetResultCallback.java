/*
 * Adapts a network callback to a RequestListener2 for any NetResultBase response. A successful
 * bean goes to onSuccess, and a failed one goes to onError with its ret code as text, so ret 2
 * gives "2". A transport failure forwards the error message and is skipped when no listener was
 * given.
 */
package app.discover3;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

final class NetResultCallback implements NetCallback {
    final RequestListener2 callback;

    NetResultCallback(RequestListener2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage errorMessage) {
        if (this.callback != null) {
            this.callback.onError(errorMessage.getMessage());
        }
    }

    @Override
    public void onSuccess(Object o) {
        NetResultBase netResultBase = (NetResultBase)o;
        if (netResultBase.isSuccess()) {
            this.callback.onSuccess(netResultBase);
        } else {
            this.callback.onError(netResultBase.getRet() + "");
        }
    }
}
