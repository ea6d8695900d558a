package app.draft2;

import cn.garbevel.common.bean.FetchDraftData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Stands in for the missing source of DraftDataManager.buildBatchUploadChain: emits the media of
 * one batch, then completes.
 */
final class MyPhotoClickListener implements ObservableOnSubscribe<FetchDraftData.DraftData.MediaBean> {
    private final FetchDraftData.DraftData draft;
    private final int batchId;
    private final List<FetchDraftData.DraftData.MediaBean> medias;

    MyPhotoClickListener(FetchDraftData.DraftData draft, int batchId, List<FetchDraftData.DraftData.MediaBean> medias) {
        this.draft = draft;
        this.batchId = batchId;
        this.medias = medias;
    }

    @Override
    public void subscribe(ObservableEmitter<FetchDraftData.DraftData.MediaBean> emitter) {
        for (int i = 0; medias != null && i < medias.size(); i++) {
            emitter.onNext(medias.get(i));
        }
        emitter.onComplete();
    }
}
