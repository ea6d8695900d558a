package app.draft.dao;

import cn.garbevel.common.bean.FetchDraftData;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * The step of DraftDataDao.deleteDraftAsync: removes every media of the draft with the given id and
 * gives the (now empty) media list.
 */
final class CoverHelper implements Function<String, List<FetchDraftData.DraftData.MediaBean>> {
    private final DraftDataDao dao;
    private final FetchDraftData.DraftData draft;

    CoverHelper(DraftDataDao dao, FetchDraftData.DraftData draft) {
        this.dao = dao;
        this.draft = draft;
    }

    @Override
    public List<FetchDraftData.DraftData.MediaBean> apply(String draftId) {
        dao.deleteMediasByDraftId(draftId);
        dao.updateDraftModifyTime(System.currentTimeMillis(), draftId);
        return dao.getMediasByDraftId(draftId);
    }
}
