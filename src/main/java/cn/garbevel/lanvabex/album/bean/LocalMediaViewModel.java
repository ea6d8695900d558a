/*
 * Holds the media picker's shared state as LiveData: the local media list, cloud material,
 * per-album material, the folder list, the current photo folder name and a cloud display flag.
 * Screens observe the objects returned by the getters, and the setters publish through setValue,
 * which LiveData requires on the main thread. cloudShowModel starts as false, and the other fields
 * hold no value until they are set.
 */
package cn.garbevel.lanvabex.album.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalMediaViewModel extends ViewModel {

    private MutableLiveData<ArrayList<FetchDraftData.DraftData.MediaBean>> mLocalMediaData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<FetchDraftData.DraftData.MediaBean>> mCloudMaterial = new MutableLiveData<>();
    /**
     * Maps an album id to that album's media list; setAlbumMaterial fills it one album at a time.
     */
    private MutableLiveData<HashMap<Long, ArrayList<FetchDraftData.DraftData.MediaBean>> >albumMaterial = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Folder>> mLocalMediaFolderData = new MutableLiveData<>();
    private MutableLiveData<String> curPhotoFollder= new MutableLiveData<>();
    private MutableLiveData<Boolean> cloudShowModel= new MutableLiveData<>(false);

    public MutableLiveData<HashMap<Long, ArrayList<FetchDraftData.DraftData.MediaBean>>> getAlbumMaterial() {
        return albumMaterial;
    }

    public MutableLiveData<ArrayList<FetchDraftData.DraftData.MediaBean>> getCloudMaterial() {
        return mCloudMaterial;
    }

    public MutableLiveData<Boolean> getCloudShowModel() {
        return cloudShowModel;
    }

    public MutableLiveData<String> getCurPhotoFollder() {
        return curPhotoFollder;
    }

    public MutableLiveData<ArrayList<FetchDraftData.DraftData.MediaBean>> getLocalMediaData() {
        return mLocalMediaData;
    }

    public MutableLiveData<ArrayList<Folder>> getLocalMediaFolderData() {
        return mLocalMediaFolderData;
    }




    /**
     * Reuses the current map, or creates one on the first call, then adds or replaces the entry
     * for albumId and publishes the same map again so observers are notified. For example, calls
     * with id 7 and then id 9 leave both keys in the map, and a second call with 7 replaces only
     * that list.
     */
    public void setAlbumMaterial(long albumId,ArrayList<FetchDraftData.DraftData.MediaBean> data) {
        HashMap<Long,ArrayList<FetchDraftData.DraftData.MediaBean>>value=albumMaterial.getValue();
        if (value==null){
            value=new HashMap<>();
        }
        value.put(albumId,data);
        this.albumMaterial.setValue(value);
    }

    public void setCloudMaterial(ArrayList<FetchDraftData.DraftData.MediaBean> data) {
        this.mCloudMaterial.setValue(data);
    }

    public void setCloudShowModel(boolean isShow) {
        this.cloudShowModel.setValue(isShow);
    }

    public void setCurPhotoFollder(String data) {
        this.curPhotoFollder.setValue(data);
    }

    public void setLocalMediaData(ArrayList<FetchDraftData.DraftData.MediaBean> data) {
        this.mLocalMediaData.setValue(data);
    }

    public void setLocalMediaFolderData(ArrayList<Folder> data) {
        this.mLocalMediaFolderData.setValue(data);
    }


}
