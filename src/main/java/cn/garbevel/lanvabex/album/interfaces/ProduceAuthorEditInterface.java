/*
 * Callback that receives a draft whose author info is to be shown.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

public interface ProduceAuthorEditInterface {
    void showAuthorInfo(FetchDraftData.DraftData draft);
}
