/*
 * Handles the reply to a draft-copy request. A successful reply carrying draft data opens the
 * product editor on that draft, tagged as coming from the copyAndMake position of meIndexPage. A
 * failure shows a short toast with the reply's message.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

final class CopyDraftCallback implements RequestListener2 {
    final AlbumFragment fragment;

    CopyDraftCallback(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onSuccess(Object obj) {
        FetchDraftData fetchDraftData = (FetchDraftData) obj;
        // A failed reply or one without a draft is reported as an error; no editor opens.
        if (!fetchDraftData.isSuccess() || fetchDraftData.getData() == null) {
            onError(fetchDraftData.getMsg());
            return;
        }
        ProductAlbumArgBean productAlbumArgBean = new ProductAlbumArgBean();
        productAlbumArgBean.draftBean = fetchDraftData.getData();
        productAlbumArgBean.isJumpDraftEntry = true;
        int i2 = BaseActivity.NO_LAYOUT_ID;
        TransmitModel transmitModel = new TransmitModel();
        transmitModel.setFromPage("meIndexPage");
        transmitModel.setFromPosition("copyAndMake");
        productAlbumArgBean.mTransmitModel = transmitModel;
        // The shared draft holder is emptied just before the editor starts, so no earlier draft
        // value stays in it when the new screen opens.
        DraftDataLiveData.getInstance().setDraftDataEmpty();
        AlbumFragment albumFragment = this.fragment;
        int i3 = ProductMainActivity.DEFAULT_INT;
        ProductMainActivity.Starter.start(albumFragment.context, productAlbumArgBean);
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onError(String str) {
        // Also reached from onSuccess for a failed or empty reply, in which case str is the
        // reply's own message.
        ToastUtils2.showShortToast(str);
    }
}
