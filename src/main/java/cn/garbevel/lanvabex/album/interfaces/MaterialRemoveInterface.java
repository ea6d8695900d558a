/*
 * Callback that receives the media list for a material removal screen.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public interface MaterialRemoveInterface {
    void showData(List<FetchDraftData.DraftData.MediaBean> list);
}
