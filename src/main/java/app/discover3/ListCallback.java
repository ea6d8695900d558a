/*
 * Adapts the network callback of the paged recommend feed to a RequestListener2, passing the
 * parsed List through as is with no success check. Both paths skip a null listener. A result that
 * is not a List throws ClassCastException.
 */
package app.discover3;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import java.util.List;

final class ListCallback implements NetCallback {
    final RequestListener2 callback;

    ListCallback(RequestListener2 callback) {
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
        List discoverAllBean = (List)o;
        if (this.callback != null) {
            this.callback.onSuccess(discoverAllBean);
        }
    }
}
