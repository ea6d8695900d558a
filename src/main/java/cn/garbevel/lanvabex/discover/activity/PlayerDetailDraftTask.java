/*
 * Background step after a server draft arrives for the detail page. It fills the draft with the
 * detail's s value and subjects, saves and prepares it, and logs the media count. The result then
 * asks the owning ProductLifecycleAction to open the album editor.
 */
package cn.garbevel.lanvabex.discover.activity;

import app.account.UserApi;
import launcher.ActivityLauncher;

import cn.garbevel.common.bean.FetchDraftData;

import kotlinx.coroutines.scheduling.IoTask;

final class PlayerDetailDraftTask extends IoTask {
    final DetailDraftFetchCallback parent;
    final FetchDraftData data;

    PlayerDetailDraftTask(DetailDraftFetchCallback detailDraftFetchCallback, FetchDraftData fetchDraftData) {
        this.parent = detailDraftFetchCallback;
        this.data = fetchDraftData;
    }

    @Override
    public final Object doInBackground() {
        FetchDraftData.DraftData draftData = data.getData();
        DetailDraftFetchCallback callback = parent;
        UserApi.fillDraft(draftData, callback.parent.detail.getS(), callback.parent.detail.getSubjects());
        ActivityLauncher.saveDraft(draftData);
        ActivityLauncher.prepareDraft(draftData);
        // The count is logged only when a media list exists; for example, 5 items log a count of
        // 5.
        if (draftData.getMedia() != null) {
            ActivityLauncher.log(String.valueOf(callback.parent.detail.getAlbum_id()), "info", String.format("修改影集---> 获取服务端数据方式,素材数目: %d", draftData.getMedia().size()));
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        parent.parent.openAlbumEditor();
    }
}
