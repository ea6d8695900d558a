/*
 * Loads drafts through DraftFetcher with the "all" filter and hands the resulting media list to
 * the MediaListListener given at construction.
 */
package cn.garbevel.lanvabex.produce.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.produce.callback.DraftListCallback;
import cn.garbevel.lanvabex.produce.utils.DraftFetcher;

import java.util.ArrayList;

public class FileUploadPresenter implements LifecycleObserver {

    private MediaListListener listener;
    public FileUploadPresenter(MediaListListener listener) {
        this.listener = listener;
    }

    /**
     * The lifecycle is passed straight to DraftFetcher; results come back later in the callback,
     * not as a return value.
     */
    public void fetchDrafts(Lifecycle lifecycle) {

        DraftFetcher.fetchDrafts(lifecycle, "all", new DraftListCallback() {
            @Override
            public void onDraftsLoaded(ArrayList<FetchDraftData.DraftData.MediaBean> mediaBeans) {
                // The listener is never reassigned, so this check only matters if null was passed
                // to the constructor.
                if (FileUploadPresenter.this.listener != null) {
                    FileUploadPresenter.this.listener.onMediaListReady(mediaBeans);
                }
            }
        });
    }

    /**
     * Runs only if this presenter has been added as an observer to a Lifecycle; the body is empty.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    public interface MediaListListener {
        /**
         *
         * @param mediaBeans 请求得到的数据
         */
        void onMediaListReady(ArrayList<FetchDraftData.DraftData.MediaBean> mediaBeans);
    }
}
