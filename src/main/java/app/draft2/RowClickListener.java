package app.draft2;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.xlog.XngLogger;

import io.reactivex.functions.Consumer;

/**
 * Stands in for the missing first step of DraftDataManager.buildBatchUploadChain: logs each media
 * of the batch as it starts.
 */
final class RowClickListener implements Consumer<FetchDraftData.DraftData.MediaBean> {
    private final FetchDraftData.DraftData draft;

    RowClickListener(FetchDraftData.DraftData draft) {
        this.draft = draft;
    }

    @Override
    public void accept(FetchDraftData.DraftData.MediaBean media) {
        XngLogger.e("upload_tag", String.format("批量上传---> 草稿%s 当前%s", draft == null ? "" : draft.getId(), media));
    }
}
