/*
 * Keeps the current draft data in one LiveData shared by the whole process and reached through
 * getInstance. Clearing the value takes effect at once, while setting a value is posted to the
 * main thread and null input is ignored.
 */
package cn.garbevel.lanvabex.album.common.bean;

import androidx.lifecycle.LiveData;

import cn.garbevel.common.bean.FetchDraftData;

public class DraftDataLiveData extends LiveData<FetchDraftData.DraftData> {

    private static final String TAG = "DraftDataLiveData";

    /**
     * The holder class is loaded on the first call to getInstance, which builds exactly one
     * instance lazily without explicit locking.
     */
    private static class SingletonHolder {
        static DraftDataLiveData instance = new DraftDataLiveData();
    }

    public static DraftDataLiveData getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 设置Livedata的值为空
     */
    public void setDraftDataEmpty() {
        // setValue must run on the main thread and applies at once; a postValue still pending from
        // setDraftDataValue lands afterwards and replaces this null.
        setValue(null);
    }

    /**
     * 设置Livedata的值，为空时忽略
     */
    public void setDraftDataValue(FetchDraftData.DraftData result) {
        if (result!= null) {
            postValue(result);
        }
    }
}
