/*
 * Opens the album editor for an existing album, preferring a locally stored draft. doInBackground
 * looks up and prepares a local draft by album id and reports whether one exists. onResult then
 * either opens the editor directly or requests the draft through fetchDraft with a
 * DetailDraftFetchCallback bound to this action. openAlbumEditor dismisses the shared progress
 * dialog, passes the album's first subject and a fixed source page and position, and marks the
 * launch as a draft entry.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import launcher.ActivityLauncher;

final class ProductLifecycleAction extends kotlinx.coroutines.scheduling.IoTask {
    final PlayerListDetailActivity activity;
    final PlayDetailBean.PlayerDetail detail;

    ProductLifecycleAction(PlayerListDetailActivity playerListDetailActivity, PlayDetailBean.PlayerDetail playerDetail) {
        super();
        this.activity = playerListDetailActivity;
        this.detail = playerDetail;
    }

    final void openAlbumEditor() {
        ToastProgressDialog.dismissInstance();
        ProductAlbumArgBean productAlbumArgBean = new ProductAlbumArgBean();
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        // The subject is copied only when the list is non-empty and its first entry is non-null;
        // otherwise subjectID and subjectName keep their defaults.
        if (!Util.isEmpty(playerDetail.getSubjects()) && playerDetail.getSubjects().get(0) != null) {
            productAlbumArgBean.subjectID = ((PlayDetailBean.PlayerDetail.TopicBean) playerDetail.getSubjects().get(0)).getId();
            productAlbumArgBean.subjectName = ((PlayDetailBean.PlayerDetail.TopicBean) playerDetail.getSubjects().get(0)).getName();
        }
        TransmitModel transmitModel = new TransmitModel();
        transmitModel.setFromPage("dynamicSharePage");
        transmitModel.setFromPosition("modifyAlbum");
        productAlbumArgBean.mTransmitModel = transmitModel;
        productAlbumArgBean.isJumpDraftEntry = true;
        ActivityLauncher.openProductAlbum(this.activity, productAlbumArgBean);
        ActivityLauncher.onEditAlbum(playerDetail.getAlbum_id());
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final Object doInBackground() {
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        FetchDraftData.DraftData draftData = ActivityLauncher.getLocalDraft(playerDetail.getAlbum_id());
        // With no local draft this returns FALSE, which sends onResult down the fetchDraft path
        // instead of opening the editor.
        if (draftData == null) {
            return Boolean.FALSE;
        }
        ActivityLauncher.prepareDraft(draftData);
        // The log entry, tagged with the album id, records the number of media items. It is
        // skipped when the draft has no media list, though the draft still counts as found.
        if (draftData.getMedia() != null) {
            ActivityLauncher.log(String.valueOf(playerDetail.getAlbum_id()), "info", String.format("修改影集---> 本地草稿方式,素材数目: %d", new Object[]{Integer.valueOf(draftData.getMedia().size())}));
        }
        return Boolean.TRUE;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(Object obj) {
        // obj is cast to Boolean, matching the two values doInBackground returns.
        if (((Boolean) obj).booleanValue()) {
            openAlbumEditor();
            return;
        }
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        ActivityLauncher.fetchDraft(playerDetail.getId(), playerDetail.getAlbum_id(), new DetailDraftFetchCallback(this));
    }
}
