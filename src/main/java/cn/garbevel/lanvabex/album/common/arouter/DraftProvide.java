/*
 * Declares an ARouter IProvider service for drafts that other code looks up through the router. It
 * covers the current draft id and its FetchDraftData.DraftData, checks for editing and for stored
 * data, deletion, saving album fields with or without a cover, saving a music list, and a draft
 * time.
 */
package cn.garbevel.lanvabex.album.common.arouter;

import cn.garbevel.common.bean.FetchDraftData;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface DraftProvide extends IProvider {

    void setDraftId(long id);

    long getDraftId();

    void setDraftData(FetchDraftData.DraftData draftData);

    FetchDraftData.DraftData getDraftData();

    boolean isDraftEditing();

    /**
     * Takes the id as a String, while setDraftId and getDraftId use long.
     */
    void deleteDraft(String draftId);

    boolean hasDraftData();

    void saveDraft(String string, String albumType, int go_status,
                   long go_time_stamp, long index);

    void saveDraftWithCover(String draft_id, String album_name,
                            int go_status, String type, String cover_addr,
                            long go_time_stamp, long index);

    void saveDraftMusics(String draftId, List<FetchDraftData.DraftData.MusicsBean> musics);

    long getDraftTime();

}
