/*
 * Shares the currently selected draft media item between fragments of one scope through LiveData.
 * setValue must be called on the main thread, and an observer that starts observing receives the
 * latest item.
 */
package cn.garbevel.lanvabex.produce.presenter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.garbevel.common.bean.FetchDraftData;

/**
 * 跨Fragment传递单张照片的数据
 */
public class PhotoEditViewModel extends ViewModel {
    private MutableLiveData<FetchDraftData.DraftData.MediaBean> selectedMedia = new MutableLiveData<>();

    public MutableLiveData<FetchDraftData.DraftData.MediaBean> getSelectedMedia() {
        return selectedMedia;
    }

    public void setSelectedMedia(FetchDraftData.DraftData.MediaBean mediaBean) {
        selectedMedia.setValue(mediaBean);
    }
}
