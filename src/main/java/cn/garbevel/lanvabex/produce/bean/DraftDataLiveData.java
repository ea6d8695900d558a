/*
 * Shares one FetchDraftData.DraftData value with all observers through a single instance that the
 * holder class creates on first use.
 */
package cn.garbevel.lanvabex.produce.bean;

import androidx.lifecycle.LiveData;

import cn.garbevel.common.bean.FetchDraftData;

public class DraftDataLiveData extends LiveData<FetchDraftData.DraftData> {

    private static final String TAG = DraftDataLiveData.class.getSimpleName();

    public static DraftDataLiveData getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static DraftDataLiveData instance = new DraftDataLiveData();
    }


    public void setDraftDataValue(FetchDraftData.DraftData draftData) {
        if (draftData != null) {
            // A null argument is ignored. postValue can be called from any thread and delivers the
            // value on the main thread later.
            postValue(draftData);
        }
    }

    public void setDraftDataEmpty() {
        // setValue must run on the main thread and applies at once. A value posted just before may
        // still arrive after it and replace the null.
        setValue(null);
    }
}
