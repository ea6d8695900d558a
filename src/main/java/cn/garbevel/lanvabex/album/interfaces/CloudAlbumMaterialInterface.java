/*
 * View callbacks for cloud album data and its material pages. showAlbumMaterial passes one page of
 * items with the total count and the page number, and each load has its own failure call.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.AlbumBean;

import java.util.ArrayList;

public interface CloudAlbumMaterialInterface {
    void showData(AlbumBean albumBean);
    void showFail();

    void showAlbumMaterial(ArrayList<FetchDraftData.DraftData.MediaBean> list, long totalCount, int page);
    void showAlbumMaterialFail();
}
