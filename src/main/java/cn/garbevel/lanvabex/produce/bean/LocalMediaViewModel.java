/*
 * Keeps the media picker's shared state in LiveData fields: the local media list, the cloud
 * material list, a map of material per album, the local folder list, the current photo folder name
 * and a flag for showing cloud content. The getters return the MutableLiveData objects themselves,
 * so callers can both observe them and write to them. The setters use setValue, so they must run
 * on the main thread. setAlbumMaterial is the only setter that merges into the current value;
 * every other setter replaces it.
 */
package cn.garbevel.lanvabex.produce.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalMediaViewModel extends ViewModel {

    private MutableLiveData<ArrayList<MediaBean>> mLocalMediaData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<MediaBean>> mCloudMaterial = new MutableLiveData<>();
    // key是相册的id，value是该相册下的素材
    private MutableLiveData<HashMap<Long, ArrayList<MediaBean>>> albumMaterial = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Folder>> mLocalMediaFolderData = new MutableLiveData<>();
    private MutableLiveData<String> curPhotoFollder = new MutableLiveData<>();
    /**
     * Starts as false, so an observer gets a value right away. The other fields start empty, and
     * getValue returns null until their setter runs.
     */
    private MutableLiveData<Boolean> cloudShowModel = new MutableLiveData<>(false);

    public LocalMediaViewModel() {
    }

    public MutableLiveData<HashMap<Long, ArrayList<MediaBean>>> getAlbumMaterial() {
        return albumMaterial;
    }

    public MutableLiveData<ArrayList<MediaBean>> getCloudMaterial() {
        return mCloudMaterial;
    }

    public MutableLiveData<Boolean> getCloudShowModel() {
        return cloudShowModel;
    }

    public MutableLiveData<String> getCurPhotoFollder() {
        return curPhotoFollder;
    }

    public MutableLiveData<ArrayList<MediaBean>> getLocalMediaData() {
        return mLocalMediaData;
    }

    public MutableLiveData<ArrayList<Folder>> getLocalMediaFolderData() {
        return mLocalMediaFolderData;
    }

    /**
     * Reads the current map and creates one if none exists yet. It then puts the list under the
     * album id and posts the same map back. An existing id is overwritten. For example, calls for
     * ids 5 and then 7 leave two keys, and a later call for 5 replaces the first list.
     */
    public void setAlbumMaterial(long id, ArrayList<MediaBean> mediaBeans) {
        HashMap<Long, ArrayList<MediaBean>> cloudMaterialHashMap = albumMaterial.getValue();
        if (null == cloudMaterialHashMap) {
            cloudMaterialHashMap = new HashMap<>();
        }
        cloudMaterialHashMap.put(id, mediaBeans);

        // The map was changed in place before this call, so any code holding the earlier reference
        // already sees the new entry. setValue is still needed to notify observers.
        albumMaterial.setValue(cloudMaterialHashMap);
    }

    public void setCloudMaterial(ArrayList<MediaBean> cloudMaterial) {

        this.mCloudMaterial.setValue(cloudMaterial);
    }

    public void setCloudShowModel(boolean showModel) {

        this.cloudShowModel.setValue(showModel);
    }

    public void setCurPhotoFollder(String curPhotoFollder) {
        this.curPhotoFollder.setValue(curPhotoFollder);
    }

    public void setLocalMediaData(ArrayList<MediaBean> mLocalMediaData) {
        this.mLocalMediaData.setValue(mLocalMediaData);
    }

    public void setLocalMediaFolderData(ArrayList<Folder> mLocalMediaFolderData) {
        this.mLocalMediaFolderData.setValue(mLocalMediaFolderData);
    }
}
