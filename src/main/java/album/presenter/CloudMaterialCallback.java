/*
 * Adapts a NetCallback for CloudAlbumMaterialResultBean to a RequestListener2, so
 * AlbumMaterialPresenter receives transport failures and unsuccessful replies alike as onError
 * with a message.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.CloudAlbumMaterialResultBean;

final class CloudMaterialCallback implements NetCallback<CloudAlbumMaterialResultBean> {
    final RequestListener2 callback;

    CloudMaterialCallback(RequestListener2 requestListener2) {
        this.callback = requestListener2;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        this.callback.onError(errorMessage.getMessage());
    }

    @Override
    public final void onSuccess(CloudAlbumMaterialResultBean data) {
        // isSuccess() sends a well-formed but rejected reply to onError with its msg, so onSuccess
        // only sees accepted replies.
        if (data.isSuccess()) {
            this.callback.onSuccess(data);
        } else {
            this.callback.onError(data.getMsg());
        }
    }
}
