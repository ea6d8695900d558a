/*
 * Adapts the network layer's NetCallback for an AlbumBean to a RequestListener2, so a transport
 * failure and a server-side rejection both reach onError as a message string.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

final class AlbumNetCallback implements NetCallback<AlbumBean> {
    final RequestListener2 callback;

    AlbumNetCallback(RequestListener2 requestListener2) {
        this.callback = requestListener2;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        this.callback.onError(errorMessage.getMessage());
    }

    @Override
    public final void onSuccess(AlbumBean data) {
        // A reply can arrive without a transport error and still be marked unsuccessful.
        // isSuccess() decides between onSuccess and onError with the body's msg.
        if (data.isSuccess()) {
            this.callback.onSuccess(data);
        } else {
            this.callback.onError(data.getMsg());
        }
    }
}
