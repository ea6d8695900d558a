/*
 * Callback that receives a list of cloud media items with the total count, or a failure.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public interface CloudMaterialInterface {
    void showData(List<FetchDraftData.DraftData.MediaBean> list, long totalCount);
    void showFail();
}
