/*
 * Callback that receives a loaded list of draft media beans along with a long and an int.
 */
package editor.view;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;

public interface DraftMediaListener {
    void onMediaListLoaded(ArrayList<FetchDraftData.DraftData.MediaBean> arrayList, long j, int i);
}
