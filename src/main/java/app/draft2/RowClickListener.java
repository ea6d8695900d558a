package app.draft2;

import app.draft.dao.DataSourceChecker;
import cn.garbevel.common.bean.FetchDraftData;

import io.reactivex.functions.Consumer;

/**
 * The io-thread step of DraftDataManager.buildBatchUploadChain: stores the draft with its new
 * media.
 */
final class RowClickListener implements Consumer<FetchDraftData.DraftData> {
    private final FetchDraftData.DraftData draft;

    RowClickListener(FetchDraftData.DraftData draft) {
        this.draft = draft;
    }

    @Override
    public void accept(FetchDraftData.DraftData value) {
        DataSourceChecker.getInstance().saveDraft(draft);
    }
}
