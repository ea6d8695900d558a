package app.draft.dao;

import cn.garbevel.common.bean.FetchDraftData;

import io.reactivex.functions.Function;

/**
 * The mapper of DraftDataDao.toDraftPhotoSingle: a media to remove gives its local id.
 */
final class ListMapper implements Function<FetchDraftData.DraftData.MediaBean, Integer> {
    @Override
    public Integer apply(FetchDraftData.DraftData.MediaBean media) {
        return media.getLocal_id();
    }
}
