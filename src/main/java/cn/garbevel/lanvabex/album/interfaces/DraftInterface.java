/*
 * View callbacks for a draft list: the loaded drafts with a no-data flag, and the results of
 * removing or updating one draft at a given list position.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public interface DraftInterface {
    void showData(List<FetchDraftData.DraftData> draftDataList, boolean noData);
    void removeDraftSuccess(FetchDraftData.DraftData draftData, int pos);
    void updateDraftInfoSuccess(FetchDraftData.DraftData draftData, int pos);
}
