/*
 * Single-method callback that hands over an updated list of media beans.
 */
package app.album.drag;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;

public interface MediaListListener {
    void onMediaListChanged(ArrayList<FetchDraftData.DraftData.MediaBean> mediaList);
}
