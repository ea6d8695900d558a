package app.draft2;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The source of DraftDataManager.buildBatchUploadChain (the material picker's addMediaToDraft):
 * gives each picked media that has none a local id (media_table's key) from the picker's id source,
 * puts them into the draft at index (after the last one for -1), numbers the media again, counts
 * the videos, sets a cover when there is none and emits the draft.
 */
final class MyPhotoClickListener implements ObservableOnSubscribe<FetchDraftData.DraftData> {
    private final FetchDraftData.DraftData draft;
    private final int index;
    private final List<FetchDraftData.DraftData.MediaBean> medias;

    MyPhotoClickListener(FetchDraftData.DraftData draft, int index, List<FetchDraftData.DraftData.MediaBean> medias) {
        this.draft = draft;
        this.index = index;
        this.medias = medias;
    }

    @Override
    public void subscribe(ObservableEmitter<FetchDraftData.DraftData> emitter) {
        if (draft == null) {
            emitter.onError(new IllegalStateException("no draft"));
            return;
        }
        for (FetchDraftData.DraftData.MediaBean media : medias) {
            if (media.getLocal_id() == 0) {
                media.setLocal_id(Util.generateMaterialId());
            }
        }
        List<FetchDraftData.DraftData.MediaBean> all = draft.getMedia() == null ? new ArrayList<>() : new ArrayList<>(draft.getMedia());
        all.addAll(index < 0 || index > all.size() ? all.size() : index, new ArrayList<>(medias));
        int videos = 0;
        for (int i = 0; i < all.size(); i++) {
            all.get(i).setDraftId(draft.getId());
            all.get(i).setIndex(i);
            videos += all.get(i).getTy() == 6 ? 1 : 0;
        }
        draft.setMedia(all);
        draft.setVideoNum(videos);
        draft.setMt(System.currentTimeMillis());
        if (draft.getCover() == null) {
            DraftRepository.applyCover(draft, all);
        }
        emitter.onNext(draft);
        emitter.onComplete();
    }
}
