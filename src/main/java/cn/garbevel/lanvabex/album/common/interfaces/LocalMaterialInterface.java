/*
 * Callback that receives the list of local media items once they have been loaded.
 */
package cn.garbevel.lanvabex.album.common.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;

public interface LocalMaterialInterface {
    void loadLocalMaterialData(ArrayList<FetchDraftData.DraftData.MediaBean> data);
}
