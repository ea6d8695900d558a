/*
 * Callback that receives the local media items to show in a file preview.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public interface NativeFilePreviewInterface {
    void showData(List<FetchDraftData.DraftData.MediaBean> list);
}
