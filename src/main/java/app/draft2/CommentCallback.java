package app.draft2;

import cn.garbevel.common.bean.FetchDraftData;

import io.reactivex.functions.Consumer;

/**
 * Stands in for the missing main-thread step of DraftDataManager.buildBatchUploadChain: publishes
 * the draft again once a media of the batch is through.
 */
final class CommentCallback implements Consumer<Object> {
    private final FetchDraftData.DraftData draft;

    CommentCallback(FetchDraftData.DraftData draft) {
        this.draft = draft;
    }

    @Override
    public void accept(Object media) {
        if (draft != null) {
            DraftDataManager.updateDraftData(DraftDataManager.getInstance(), draft);
        }
    }
}
