/*
 * Completion callback for the synchronous draft save in ProductPresenter.saveDraft. It updates the
 * draft from the reply, then forwards the same draft object, or the error string, to the optional
 * caller listener. During a commit, that listener is the step that calls filterAndCommit.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.SaveDraftBean;
import app.draft.DraftManager;

final class SaveDraftCallback implements RequestListener2 {
    final RequestListener2<FetchDraftData.DraftData> callback;
    final FetchDraftData.DraftData draftData;

    SaveDraftCallback(FetchDraftData.DraftData draftData, RequestListener2<FetchDraftData.DraftData> requestListener2) {
        this.draftData = draftData;
        this.callback = requestListener2;
    }

    @Override
    public final void onSuccess(Object obj) {
        SaveDraftBean saveDraftBean = (SaveDraftBean) obj;
        SaveDraftBean.DataBean data = saveDraftBean.getData();
        FetchDraftData.DraftData draftData = this.draftData;
        // A reply without data skips the updates but still reports success with the unchanged
        // draft.
        if (data != null) {
            draftData.setExpected_du(saveDraftBean.getData().getExpected_du());
            // Only a differing server id is applied; a draft that already carries the server's id
            // is left alone.
            if (!draftData.getId().equals(saveDraftBean.getData().getDraft_id())) {
                DraftManager.applyServerDraftId(draftData, saveDraftBean);
            }
        }
        RequestListener2<FetchDraftData.DraftData> requestListener2 = callback;
        if (requestListener2 != null) {
            requestListener2.onSuccess(draftData);
        }
    }

    @Override
    public final void onError(String str) {
        RequestListener2<FetchDraftData.DraftData> requestListener2 = callback;
        if (requestListener2 != null) {
            requestListener2.onError(str);
        }
    }
}
