package app.draft.dao;

import cn.garbevel.common.bean.FetchDraftData;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * The last step of DraftDataDao.toDraftPhotoSingle: deletes the media with the collected local ids
 * from the draft and gives the draft's remaining media.
 */
final class EventTracker implements Function<List<Integer>, List<FetchDraftData.DraftData.MediaBean>> {
    private final DraftDataDao dao;
    private final FetchDraftData.DraftData draft;

    EventTracker(DraftDataDao dao, FetchDraftData.DraftData draft) {
        this.dao = dao;
        this.draft = draft;
    }

    @Override
    public List<FetchDraftData.DraftData.MediaBean> apply(List<Integer> localIds) {
        dao.deleteMediasByIds(draft.getId(), localIds);
        dao.updateDraftModifyTime(System.currentTimeMillis(), draft.getId());
        return dao.getMediasByDraftId(draft.getId());
    }
}
