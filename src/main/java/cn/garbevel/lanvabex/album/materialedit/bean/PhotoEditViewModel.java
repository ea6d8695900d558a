/*
 * Holds the media item being edited in LiveData, so every observer that gets this ViewModel from
 * the same owner sees one shared item.
 */
package cn.garbevel.lanvabex.album.materialedit.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.garbevel.common.bean.FetchDraftData;

public class PhotoEditViewModel extends ViewModel {
    private MutableLiveData<FetchDraftData.DraftData.MediaBean> photoLiveData = new MutableLiveData<>();

    public MutableLiveData<FetchDraftData.DraftData.MediaBean> getPhotoLiveData() {
        return photoLiveData;
    }

    public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
        // setValue must run on the main thread.
        this.photoLiveData.setValue(photo);
    }
}
