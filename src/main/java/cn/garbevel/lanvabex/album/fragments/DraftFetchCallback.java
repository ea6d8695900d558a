/*
 * Handles the server reply to a draft fetch started by AlbumFragment.DraftFetcher. A failed or
 * empty reply, or a request error, dismisses the progress dialog and shows the message as a toast.
 * A good reply goes to a DraftSaveTask subscribed under the fetcher's lifecycle, and the dialog is
 * left open on that path.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import app.rx2.RequestHelper;

final class DraftFetchCallback implements RequestListener2 {
    final AlbumFragment.DraftFetcher outerFetcher;

    DraftFetchCallback(AlbumFragment.DraftFetcher fetcher) {
        this.outerFetcher = fetcher;
    }

    @Override
    public final void onSuccess(Object obj) {
        FetchDraftData fetchDraftData2 = (FetchDraftData) obj;
        if (!fetchDraftData2.isSuccess() || fetchDraftData2.getData() == null) {
            ToastProgressDialog.dismissInstance();
            ToastUtils2.showShortToast(fetchDraftData2.getMsg());
            return;
        }
        RequestHelper.subscribeEmitter(this.outerFetcher.lifecycle, new DraftSaveTask(this, fetchDraftData2));
    }

    @Override
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast(str);
    }
}
