/*
 * Copies the fragment's draft in the background and publishes it to the shared draft holder. On
 * the main thread it then shows a toast, closes the progress dialog and asks the host, if there is
 * one, to show the cover.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import app.draft.dao.DataSourceChecker;
import app.draft2.DraftRepository;

final class ProductAlbumCopyTask extends kotlinx.coroutines.scheduling.IoTask<Boolean> {
    final ProductAlbumFragment fragment;

    ProductAlbumCopyTask(ProductAlbumFragment productAlbumFragment) {
        this.fragment = productAlbumFragment;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final Boolean doInBackground() {
        // With no store instance the copy is skipped but TRUE is still returned, so onResult runs
        // the same way.
        if (DataSourceChecker.getInstance() != null) {
            ProductAlbumFragment productAlbumFragment = this.fragment;
            DraftRepository.copyDraft(productAlbumFragment.draftInfo);
            DraftDataLiveData.getInstance().setDraftDataValue(productAlbumFragment.draftInfo);
        }
        return Boolean.TRUE;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(Boolean bool) {
        ToastUtils2.showShortToast("复制成功");
        ToastProgressDialog.dismissInstance();
        if (this.fragment.host != null) {
            this.fragment.host.showCover();
        }
    }
}
