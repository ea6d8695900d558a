/*
 * Holds state shared by the album product screens: edit mode, the album id, an activity id, the
 * subject name and id, a ref string, several flags, an expected time and a sourceType. subjectId
 * and expectTime are LiveData set with postValue, so their setters may be called off the main
 * thread. Observers receive the value later, and only the last of several quick posts is
 * delivered. The other fields are plain values read directly. sourceType is a public int compared
 * against the two SOURCETYPE constants.
 */
package cn.garbevel.lanvabex.album.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ProductViewModel  extends ViewModel {

    public final static int SOURCETYPE_DEFAULT = 0;//默认
    public final static int SOURCETYPE_ACTIVITY = 1;//活动
    private boolean isEditAlbum;//是否是修改模式
    /**
     * Stays 0 until setProductAlbumId is called.
     */
    private long mAlbumId = 0;//相册id
    private String activityID;//活动id
    private String subjectName;//话题名字
    private MutableLiveData<String> subjectId = new MutableLiveData<String>();

    private String mRef;
    private boolean isModifySubjectTag = false;//是否修改话题

    private boolean isJumpDraftEntry = false;

    private boolean isNiceAlbum;//作品精选
    private MutableLiveData<Long> expectTime = new MutableLiveData<Long>();//希望发布时间
    /**
     * Public and mutable. Any value above SOURCETYPE_DEFAULT counts as outside business, but only
     * SOURCETYPE_ACTIVITY makes isPostSubmitSuc return true.
     */
    public int sourceType = SOURCETYPE_DEFAULT;


    public String getActivityID() {
        return activityID;
    }

    public MutableLiveData<Long> getExpectTime() {
        return expectTime;
    }

    public long getProductAlbumId() {
        return mAlbumId;
    }

    public String getRef() {
        return mRef;
    }

    public MutableLiveData<String> getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public boolean isEditAlbum() {
        return isEditAlbum;
    }

    public boolean isJumpDraftEntry() {
        return isJumpDraftEntry;
    }

    public boolean isModifySubjectTag() {
        return isModifySubjectTag;
    }

    public boolean isNiceAlbum() {
        return isNiceAlbum;
    }

    /**
     * For example, sourceType 0 gives false and 1 gives true; 2 also gives true here, though no
     * constant defines it.
     */
    public boolean isOutsideBusiness(){
        // sourceType > SOURCETYPE_DEFAULT 时，表示外部业务
        return (sourceType > SOURCETYPE_DEFAULT) ? true : false;
    }

    /**
     * Only an exact 1 returns true, so a sourceType of 2 counts as outside business but not as
     * post-submit success.
     */
    public boolean isPostSubmitSuc() {
        return (sourceType == SOURCETYPE_ACTIVITY) ? true : false;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setEditAlbum(boolean editAlbum) {
        isEditAlbum = editAlbum;
    }

    /**
     * Clamps negative times to 0, so -5 posts 0. The value reaches observers later through
     * postValue, so reading getExpectTime().getValue() right after this call may still return the
     * old value.
     */
    public void setExpectTime(long time) {
        if (time < 0) {
            time = 0;
        }
        this.expectTime.postValue(time);
    }

    public void setJumpDraftEntry(boolean jumpDraftEntry) {
        isJumpDraftEntry = jumpDraftEntry;
    }

    public void setModifySubjectTag(boolean modifySubjectTag) {
        isModifySubjectTag = modifySubjectTag;
    }

    public void setNiceAlbum(boolean niceAlbum) {
        isNiceAlbum = niceAlbum;
    }

    public void setProductAlbumId(long albumId) {
        this.mAlbumId = albumId;
    }

    public void setRef(String ref) {
        this.mRef = ref;
    }

    /**
     * Also uses postValue, so the new id is not visible through getValue until the main thread
     * handles the post.
     */
    public void setSubjectId(String id) {
        this.subjectId.postValue(id);
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
