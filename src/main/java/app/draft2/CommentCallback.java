package app.draft2;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import io.reactivex.functions.Consumer;

/**
 * The main-thread step of DraftDataManager.buildBatchUploadChain: publishes the draft with its new
 * media.
 */
final class CommentCallback implements Consumer<Object> {
    private final FetchDraftData.DraftData draft;

    CommentCallback(FetchDraftData.DraftData draft) {
        this.draft = draft;
    }

    @Override
    public void accept(Object value) {
        DraftDataLiveData.getInstance().setDraftDataValue(draft);
    }
}
