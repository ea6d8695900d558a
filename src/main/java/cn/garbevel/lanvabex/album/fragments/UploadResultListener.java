/*
 * Receives media lists from FileUploadPresenter and passes each to a new RefreshMaterialTask
 * subscribed through RequestHelper on the fragment's lifecycle; the fragment reference also lets
 * that task reach the view model.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.presenter.FileUploadPresenter;
import app.rx2.RequestHelper;

import java.util.ArrayList;

final class UploadResultListener implements FileUploadPresenter.MediaFetchListener {
    final LocalMaterialFragment fragment;

    UploadResultListener(LocalMaterialFragment localMaterialFragment) {
        this.fragment = localMaterialFragment;
    }

    @Override
    public final void onMediaFetched(ArrayList<FetchDraftData.DraftData.MediaBean> arrayList) {
        RequestHelper.subscribeEmitter(this.fragment.getLifecycle(), new RefreshMaterialTask(this, arrayList));
    }
}
