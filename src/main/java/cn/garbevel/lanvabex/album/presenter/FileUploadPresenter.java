/*
 * Loads native material lists through NativeFilesUtils, bound to the given Lifecycle, and hands
 * each result to the MediaFetchListener given at construction. Each observe call makes a new
 * ListenerForwarder that reads this presenter's listener field only when a list arrives.
 */
package cn.garbevel.lanvabex.album.presenter;

import app.draft.NativeFilesUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;

/**
 * 文件上传处理类
 *
 */
public class FileUploadPresenter implements LifecycleObserver {

    /**
     * Package-private so ListenerForwarder can read it. If it is null when a list arrives, that
     * list is dropped.
     */
    MediaFetchListener listener;

    public interface MediaFetchListener {

        void onMediaFetched(ArrayList<FetchDraftData.DraftData.MediaBean> medias);

    }

    public FileUploadPresenter(MediaFetchListener listener) {
        this.listener = listener;
    }


    /**
     * 获取类型为 "all" 的素材列表并转发给 listener
     */
    public final void observeUploads(Lifecycle lifecycle) {

        ListenerForwarder listenerForwarder = new ListenerForwarder(this);
        NativeFilesUtils.loadNativeMaterial(lifecycle, "all",
            listenerForwarder);
    }

    /**
     * 获取类型为 "video" 的素材列表并转发给 listener
     */
    public final void observeVideos(Lifecycle lifecycle) {
        NativeFilesUtils.loadNativeMaterial(lifecycle, "video", new ListenerForwarder(this));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }


}
