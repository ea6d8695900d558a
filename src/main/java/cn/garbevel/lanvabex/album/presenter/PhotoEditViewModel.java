/*
 * Holds the media item being edited as LiveData inside a ViewModel, so observers always see the
 * latest bean.
 */
package cn.garbevel.lanvabex.album.presenter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.garbevel.common.bean.FetchDraftData;

public class PhotoEditViewModel extends ViewModel {

    private MutableLiveData<FetchDraftData.DraftData.MediaBean> mediaBean = new MutableLiveData<>();

    public final MutableLiveData<FetchDraftData.DraftData.MediaBean> getMediaBean() {
        return mediaBean;
    }

    /**
     * Uses setValue, which LiveData only allows on the main thread.
     */
    public final void setMediaBean(FetchDraftData.DraftData.MediaBean bean) {
        mediaBean.setValue(bean);
    }

}
