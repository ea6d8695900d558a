/*
 * Maps network callbacks onto a RequestListener2 in two steps. A transport failure becomes onError
 * with the error's message. A delivered BaseResultBean becomes onSuccess when isSuccess() holds,
 * and otherwise onError with its getMsg() text.
 */
package app.draft2;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

final class ResultCallbackD implements NetCallback {
    final RequestListener2 callback;

    ResultCallbackD(RequestListener2 requestListener2) {
        this.callback = requestListener2;
    }

    @Override // cn.garbevel.library.net.callbacks.NetCallback
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        this.callback.onError(errorMessage.getMessage());
    }

    @Override // cn.garbevel.library.net.callbacks.NetCallback
    public final void onSuccess(Object obj) {
        BaseResultBean baseResultBean = (BaseResultBean) obj;
        boolean zIsSuccess = baseResultBean.isSuccess();
        RequestListener2 requestListener2 = this.callback;
        // The listener receives the whole bean, not just its data, so it unpacks the payload
        // itself.
        if (zIsSuccess) {
            requestListener2.onSuccess(baseResultBean);
        } else {
            requestListener2.onError(baseResultBean.getMsg());
        }
    }
}
