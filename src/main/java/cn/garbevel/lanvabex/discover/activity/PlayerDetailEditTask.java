/*
 * Prepares an album for editing from the detail page. In the background it looks up a local draft
 * by album id and prepares it; if one is found, the editor opens at once. Otherwise a server fetch
 * runs with a DraftFetchCallback, whose PlayerListDraftTask calls openEditor here once the fetched
 * draft is stored.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import launcher.ActivityLauncher;
import app.home.util.ViewUtil2;

import kotlinx.coroutines.scheduling.IoTask;

final class PlayerDetailEditTask extends IoTask {
    final PlayerDetailActivity.PlayerDetailActions parent;
    final PlayDetailBean.PlayerDetail detail;

    PlayerDetailEditTask(PlayerDetailActivity.PlayerDetailActions playerDetailActions, PlayDetailBean.PlayerDetail playerDetail) {
        this.parent = playerDetailActions;
        this.detail = playerDetail;
    }

    /**
     * Shared end point of the local and server paths. It closes the progress toast, builds the
     * launch arguments, starts the product-album screen and records the edit for the album id.
     */
    final void openEditor() {
        ToastProgressDialog.dismissInstance();
        ProductAlbumArgBean productAlbumArgBean = new ProductAlbumArgBean();
        PlayDetailBean.PlayerDetail detail = this.detail;
        int runtimeState = ViewUtil2.NONE;
        // Only the first subject is passed, and only when the list is non-empty and its first
        // entry is not null. Otherwise the subject id and name keep their defaults.
        if (!Util.isEmpty(detail.getSubjects()) && detail.getSubjects().get(0) != null) {
            productAlbumArgBean.subjectID = detail.getSubjects().get(0).getId();
            productAlbumArgBean.subjectName = detail.getSubjects().get(0).getName();
        }
        int activityCount = BaseActivity.NO_LAYOUT_ID;
        PlayerDetailActivity.PlayerDetailActions listener = parent;
        listener.activity.getClass();
        TransmitModel transmitModel = new TransmitModel();
        transmitModel.setFromPage("dynamicSharePage");
        transmitModel.setFromPosition("modifyAlbum");
        productAlbumArgBean.mTransmitModel = transmitModel;
        // The launch is flagged to enter through the draft, which the prepare step has already set
        // up.
        productAlbumArgBean.isJumpDraftEntry = true;
        ActivityLauncher.startProductAlbum(listener.activity, productAlbumArgBean);
        ActivityLauncher.onEditAlbum(detail.getAlbum_id());
    }

    @Override
    public final Object doInBackground() {
        PlayDetailBean.PlayerDetail detail = this.detail;
        // A null detail returns FALSE, and onResult then does nothing because both of its branches
        // need a detail.
        if (detail == null) {
            return Boolean.FALSE;
        }
        FetchDraftData.DraftData draftData = ActivityLauncher.getLocalDraft(detail.getAlbum_id());
        if (draftData != null) {
            ActivityLauncher.prepareDraft(draftData);
            if (draftData.getMedia() != null) {
                ActivityLauncher.log(String.valueOf(detail.getAlbum_id()), "info", String.format("修改影集---> 本地草稿方式,素材数目: %d", draftData.getMedia().size()));
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean result = (Boolean) obj;
        // TRUE means a local draft was found. FALSE with a detail starts the server fetch.
        if (Boolean.TRUE.equals(result)) {
            openEditor();
        } else if (detail != null) {
            DraftFetchCallback draftData = new DraftFetchCallback(this);
            ActivityLauncher.fetchDraft(detail.getId(), detail.getAlbum_id(), draftData);
        }
    }
}
