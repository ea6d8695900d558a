/*
 * A NetCallback that relays a MusicCollectDeleteRequest outcome to a RequestListener2, as used by
 * AlbumNetApi.batchSaveMedia.
 */
package app.draft2;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.MusicCollectDelResultBean;

final class MusicCollectDelCallback implements NetCallback {

    /**
     * Must be non-null, because both callbacks call it without a check.
     */
    final RequestListener2 callback;

    MusicCollectDelCallback(final RequestListener2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
        this.callback.onError(errorMessage.getMessage());
    }

    @Override
    public final void onSuccess(final Object obj) {
        final MusicCollectDelResultBean musicCollectDelResultBean = (MusicCollectDelResultBean) obj;
        if (musicCollectDelResultBean.isSuccess()) {
            this.callback.onSuccess(musicCollectDelResultBean);
        } else {
            // A failed reply is reported with this fixed text rather than a server message, so the
            // listener cannot tell failure causes apart.
            this.callback.onError("ret != 1");
        }
    }
}
