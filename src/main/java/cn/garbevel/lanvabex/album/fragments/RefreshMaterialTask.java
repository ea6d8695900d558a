/*
 * Refreshes the picker after media are fetched: doInBackground registers the qetag of each media
 * item in the current draft with the shared selection manager. onResult then stores the fetched
 * list in the fragment's view model and starts building folders from it.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import app.draft.VideoViewPool;
import app.draft2.SelectedPhotoManager;
import app.rx2.RequestHelper;

import java.util.ArrayList;
import java.util.List;

final class RefreshMaterialTask extends kotlinx.coroutines.scheduling.IoTask {
    final UploadResultListener listener;
    /**
     * Fetched media from the presenter; a null or empty list makes onResult do nothing.
     */
    final ArrayList medias;

    RefreshMaterialTask(UploadResultListener uploadResultListener, ArrayList arrayList) {
        this.listener = uploadResultListener;
        this.medias = arrayList;
    }

    @Override
    public final Object doInBackground() {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        if (value != null) {
            List<FetchDraftData.DraftData.MediaBean> media = value.getMedia();
            int poolCapacity = VideoViewPool.capacity;
            if (!Util.isEmpty(media)) {
                // Each draft item's tag is added to SelectedPhotoManager; a null draft or empty
                // media list adds none.
                for (FetchDraftData.DraftData.MediaBean mediaBean : value.getMedia()) {
                    SelectedPhotoManager.getInstance().addTag(mediaBean.getQetag());
                }
            }
        }
        return "success";
    }

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        int poolCapacity = VideoViewPool.capacity;
        ArrayList arrayList = this.medias;
        if (!Util.isEmpty(arrayList)) {
            UploadResultListener uploadResultListener = this.listener;
            // Skips everything while initData has not yet created the view model.
            if (uploadResultListener.fragment.localMediaViewModel != null) {
                LocalMaterialFragment localMaterialFragment = uploadResultListener.fragment;
                localMaterialFragment.localMediaViewModel.setLocalMediaData(arrayList);
                try {
                    // Folders are grouped by LocalMediaFolderTask bound to the fragment's
                    // lifecycle; an exception while subscribing is logged, leaving the flat list
                    // already stored.
                    RequestHelper.subscribeEmitter(localMaterialFragment.getLifecycle(), new LocalMediaFolderTask(localMaterialFragment, arrayList));
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("refreshFolderMedia error:"), "LocalMaterialFragment");
                }
            }
        }
    }
}
