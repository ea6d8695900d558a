/*
 * Loads the music container tag list with a POST request and passes the parsed bean to a
 * MusicTagListener held through a weak reference. Failures are only logged, so the view gets no
 * callback for them. release clears the reference, after which late replies are dropped.
 */
package album.presenter;

import android.util.Log;

import app.album.api.MusicContainerTagListRequest;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.MusicContainerTagListBean;
import editor.view.MusicTagListener;

import java.lang.ref.WeakReference;

public final class MusicTagsPresenter {
    private WeakReference<MusicTagListener> viewRef;

    public MusicTagsPresenter(MusicTagListener view) {
        viewRef = new WeakReference<>(view);
    }

    public final void fetchTags() {
        new MusicContainerTagListRequest(new NetCallback() {
            @Override
            public final void onFailure(HttpTask task, ErrorMessage errorMessage) {
                Log.i("we", errorMessage.toString());
            }

            @Override
            public final void onSuccess(Object response) {
                // The response is cast directly, so the request must deliver a
                // MusicContainerTagListBean.
                MusicContainerTagListBean bean = (MusicContainerTagListBean) response;
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onTagsLoaded(bean);
                }
            }
        }).runPost();
    }

    public final void release() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
