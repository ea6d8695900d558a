/*
 * Handles the draft fetched for the copy-and-make action on PlayerListDetailActivity. A successful
 * reply that carries a draft opens the album maker with that draft, tagged as coming from
 * dynamicSharePage at position copyAndMake. Any other reply, and any request error, shows the
 * message as a short toast.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.widget.ToastUtils2;
import launcher.ActivityLauncher;

final class CopyDraftCallback implements RequestListener2 {
    final PlayerListDetailActivity activity;

    CopyDraftCallback(PlayerListDetailActivity playerListDetailActivity) {
        this.activity = playerListDetailActivity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The request must deliver a FetchDraftData; any other result type throws
        // ClassCastException on this cast.
        FetchDraftData fetchDraftData = (FetchDraftData) o;
        // A failed reply or one without a draft is reported as an error; no editor opens.
        if (!fetchDraftData.isSuccess() || fetchDraftData.getData() == null) {
            onError(fetchDraftData.getMsg());
            return;
        }
        ProductAlbumArgBean productAlbumArgBean = new ProductAlbumArgBean();
        productAlbumArgBean.draftBean = fetchDraftData.getData();
        productAlbumArgBean.isJumpDraftEntry = true;
        int noLayoutId = BaseActivity.NO_LAYOUT_ID;
        TransmitModel transmitModel = new TransmitModel();
        activity.getClass();
        // The page and position strings travel with the launch inside mTransmitModel on the
        // argument bean.
        transmitModel.setFromPage("dynamicSharePage");
        transmitModel.setFromPosition("copyAndMake");
        productAlbumArgBean.mTransmitModel = transmitModel;
        ActivityLauncher.prepare();
        ActivityLauncher.startProductAlbum(activity, productAlbumArgBean);
    }

    @Override
    public final void onError(String str) {
        // Receives both request errors and, from onSuccess, the server's message for a failed or
        // empty reply.
        ToastUtils2.showShortText(str);
    }
}
