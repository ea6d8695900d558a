/*
 * Callback that receives a folder's media list along with that folder's id.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public interface PhotoFragmentInterface {
    void showData(List<FetchDraftData.DraftData.MediaBean> list, String folderId);
}
