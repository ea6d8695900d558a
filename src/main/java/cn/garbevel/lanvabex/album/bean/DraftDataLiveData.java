/*
 * Process-wide LiveData holding the current DraftData; its single instance is created when
 * getInstance first loads the holder class.
 */
package cn.garbevel.lanvabex.album.bean;

import androidx.lifecycle.LiveData;

import cn.garbevel.common.bean.FetchDraftData;

public class DraftDataLiveData extends LiveData<FetchDraftData.DraftData> {
    private static final String TAG = "DraftDataLiveData";

    private static class SingletonHolder {
        static DraftDataLiveData instance = new DraftDataLiveData();
    }
    public  static DraftDataLiveData getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Null is ignored here. postValue may be called from any thread, while setDraftDataEmpty uses
     * setValue and so must run on the main thread.
     */
    public void setDraftDataValue(FetchDraftData.DraftData data) {
        if (data != null) {
            postValue(data);
        }
    }
    public void setDraftDataEmpty() {
        setValue(null);

    }

}
