/*
 * Completion callback for the background draft save started by DraftSaveRunnable. Either outcome
 * sets ProductPresenter.saveCompleted back to true, which DraftSaveRunnable cleared before
 * sending.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.SaveDraftBean;
import app.draft.DraftManager;

final class DraftSaveCallback implements RequestListener2 {
    final DraftSaveRunnable runnable;

    DraftSaveCallback(DraftSaveRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onSuccess(Object obj) {
        SaveDraftBean saveDraftBean = (SaveDraftBean) obj;
        DraftSaveRunnable owner = runnable;
        // Copies expected_du from the reply onto the draft, adopts the server draft id when it
        // differs, and then republishes the draft so observers of the live data see the updated
        // object.
        owner.draftData.setExpected_du(saveDraftBean.getData().getExpected_du());
        FetchDraftData.DraftData draftData = owner.draftData;
        if (!draftData.getId().equals(saveDraftBean.getData().getDraft_id())) {
            DraftManager.applyServerDraftId(draftData, saveDraftBean);
        }
        DraftDataLiveData.getInstance().setDraftDataValue(draftData);
        ProductPresenter.saveCompleted.set(true);
    }

    @Override
    public final void onError(String str) {
        ProductPresenter.saveCompleted.set(true);
    }
}
